// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ThrownPotion.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class ThrownPotion extends Projectile {
    /**
     * Not moved to the thrower here, unlike Minecraft.
     */
    public ThrownPotion(Level level, LivingEntity thrower) { super(EntityType.Builder.<ThrownPotion>m_20704_(null, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("potion"), level); m_5602_(thrower); }
}
