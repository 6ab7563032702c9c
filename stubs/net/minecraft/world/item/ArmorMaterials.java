// Stand-in for Minecraft's net.minecraft.world.item.ArmorMaterials.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    LEATHER(5);

    private final int durabilityMultiplier;

    ArmorMaterials(int durabilityMultiplier) { this.durabilityMultiplier = durabilityMultiplier; }
    public int m_266425_(ArmorItem.Type type) { return type.baseDurability * durabilityMultiplier; }
}
