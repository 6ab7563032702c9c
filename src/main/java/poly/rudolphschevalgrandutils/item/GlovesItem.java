/*
 * Dyeable gloves whose tint comes from a stored colour tag, falling back to a fixed default.
 */
package poly.rudolphschevalgrandutils.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class GlovesItem extends Item implements DyeableLeatherItem {

    public static final int DEFAULT_COLOR = 0x956C29;

    public GlovesItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public int m_41121_(ItemStack stack) {
        // Returns the stored "color" int when the "display" compound exists and holds "color" as
        // tag type 99, which accepts any numeric tag; otherwise it returns DEFAULT_COLOR 0x956C29.
        CompoundTag display = stack.m_41737_("display");
        return display != null && display.m_128425_("color", 99)
                ? display.m_128451_("color") : DEFAULT_COLOR;
    }
}
