// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity causing;

    /**
     * The direct entity is dropped in this stub; Minecraft keeps it.
     */
    public DamageSource(Entity direct, Entity causing) { this.causing = causing; }
    public Entity m_7639_() { return causing; }
}
