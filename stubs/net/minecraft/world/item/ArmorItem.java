// Stand-in for Minecraft's net.minecraft.world.item.ArmorItem.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    /**
     * Only durability is used here, unlike Minecraft.
     */
    public ArmorItem(ArmorMaterial material, Type type, Properties properties) { super(properties.m_41503_(material.m_266425_(type))); }

    public enum Type {
        HELMET(11), BOOTS(13);

        final int baseDurability;

        Type(int baseDurability) { this.baseDurability = baseDurability; }
    }
}
