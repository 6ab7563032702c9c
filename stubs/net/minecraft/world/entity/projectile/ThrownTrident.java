// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ThrownTrident.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ThrownTrident extends AbstractArrow {
    private final ItemStack trident;

    /**
     * Keeps the given stack itself, where the game stores a copy.
     */
    public ThrownTrident(Level level, LivingEntity thrower, ItemStack trident) { super(EntityType.Builder.<ThrownTrident>m_20704_(null, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("trident"), thrower, level); this.trident = trident; }
    protected ItemStack m_7941_() { return trident; }
}
