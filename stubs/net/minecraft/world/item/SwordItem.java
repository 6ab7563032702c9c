// Stand-in for Minecraft's net.minecraft.world.item.SwordItem.
package net.minecraft.world.item;

public class SwordItem extends Item {
    /**
     * Damage and speed are ignored here, unlike Minecraft.
     */
    public SwordItem(Tier tier, int damage, float speed, Properties properties) { super(properties.m_41503_(tier.m_6609_())); }
}
