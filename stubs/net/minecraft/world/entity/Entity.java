// Stand-in for Minecraft's net.minecraft.world.entity.Entity.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int lastId;
    private final int id = ++lastId;
    private final EntityType<?> type;
    private final Level level;
    private Vec3 position = Vec3.f_82478_, deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    private boolean removed;
    public float f_19859_, f_19860_, f_19789_;
    public boolean f_19812_, f_19864_, f_19798_, shiftKeyDown, invisible;
    public int f_19797_, airSupply = 300;
    public final RandomSource f_19796_ = RandomSource.m_216327_();

    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
    public Level m_9236_() { return level; }
    public int m_19879_() { return id; }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public Vec3 m_20182_() { return position; }
    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(m_20185_()), (int) Math.floor(m_20186_()), (int) Math.floor(m_20189_())); }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 v) { deltaMovement = v; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    protected float eyeHeight() { return type.height * 0.85F; }
    public double m_20188_() { return m_20186_() + eyeHeight(); }
    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }
    public Vec3 m_20154_() { double p = Math.toRadians(xRot), y = Math.toRadians(-yRot); return new Vec3(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p)); }
    public float m_20206_() { return type.height; }
    public AABB m_20191_() { double w = type.width / 2; return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + type.height, m_20189_() + w); }
    public boolean m_6084_() { return !removed; }
    public boolean m_213877_() { return removed; }
    public void m_146870_() { removed = true; }
    public boolean m_5833_() { return false; }
    public boolean m_20145_() { return invisible; }
    public boolean m_20069_() { return f_19798_; }
    /**
     * Any fluid tag gives the in-water flag here; Minecraft checks the tag's fluid.
     */
    public boolean m_204029_(TagKey<Fluid> tag) { return f_19798_; }
    public boolean m_6144_() { return shiftKeyDown; }
    public int m_20146_() { return airSupply; }
    public int m_6062_() { return 300; }
    public void m_20301_(int air) { airSupply = air; }
    public DamageSources m_269291_() { return new DamageSources(); }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public void m_5496_(SoundEvent sound, float volume, float pitch) { level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, SoundSource.PLAYERS, volume, pitch); }
    public void m_8119_() { f_19859_ = yRot; f_19860_ = xRot; f_19797_++; }
    /**
     * Only subclass data is written here; Minecraft also saves position, motion and rotation.
     */
    public CompoundTag m_20240_(CompoundTag tag) { m_7380_(tag); return tag; }
    /**
     * Only subclass data is read here; Minecraft also loads position, motion and rotation.
     */
    public void m_20258_(CompoundTag tag) { m_7378_(tag); }
    protected void m_7380_(CompoundTag tag) { }
    protected void m_7378_(CompoundTag tag) { }
}
