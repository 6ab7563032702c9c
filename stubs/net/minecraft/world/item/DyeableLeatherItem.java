// Stand-in for Minecraft's net.minecraft.world.item.DyeableLeatherItem.
package net.minecraft.world.item;

public interface DyeableLeatherItem {
    int m_41121_(ItemStack stack);
}
