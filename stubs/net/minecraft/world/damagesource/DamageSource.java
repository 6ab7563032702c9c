// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    public final Entity direct, causing;

    public DamageSource(Entity direct, Entity causing) { this.direct = direct; this.causing = causing; }
    public Entity m_7639_() { return causing; }
    public Entity m_7640_() { return direct; }
}
