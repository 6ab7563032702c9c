// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>();

    /**
     * Appends without merging or a size limit here, unlike Minecraft.
     */
    public boolean m_36054_(ItemStack stack) { return !stack.m_41619_() && items.add(stack); }
}
