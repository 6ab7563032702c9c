// Stand-in for Minecraft's net.minecraft.world.entity.decoration.ArmorStand.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    /**
     * Builds a new type for each stand, where the game shares one registered type.
     */
    public ArmorStand(Level level, double x, double y, double z) { super(EntityType.Builder.<ArmorStand>m_20704_(null, MobCategory.MISC).m_20699_(0.5F, 1.975F).m_20712_("armor_stand"), level); m_6034_(x, y, z); }
}
