// Stand-in for Minecraft's net.minecraft.world.item.ArmorItem.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    private final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Properties properties) { super(properties.m_41503_(material.m_266425_(type))); this.type = type; }
    public EquipmentSlot m_40402_() { return type.slot; }

    public enum Type {
        HELMET(EquipmentSlot.HEAD, 11), BOOTS(EquipmentSlot.FEET, 13);

        final EquipmentSlot slot;
        final int baseDurability;

        Type(EquipmentSlot slot, int baseDurability) { this.slot = slot; this.baseDurability = baseDurability; }
    }
}
