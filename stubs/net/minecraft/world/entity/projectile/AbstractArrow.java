// Stand-in for Minecraft's net.minecraft.world.entity.projectile.AbstractArrow.
package net.minecraft.world.entity.projectile;

import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    public boolean f_36703_;
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private double baseDamage = 2.0;
    private int life;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level) {
        this(type, level);
        m_6034_(owner.m_20185_(), owner.m_20188_() - 0.1, owner.m_20189_());
        m_5602_(owner);
        if (owner instanceof Player) f_36705_ = Pickup.ALLOWED;
    }

    protected abstract ItemStack m_7941_();
    protected SoundEvent m_7239_() { return SoundEvents.f_11685_; }
    public void m_36781_(double damage) { baseDamage = damage; }
    public double m_36789_() { return baseDamage; }
    public boolean m_36792_() { return false; }
    protected void m_6901_() { if (++life >= 1200) m_146870_(); }
    /**
     * Damage is the flat base value here; Minecraft scales it by the arrow's speed.
     */
    protected void m_5790_(EntityHitResult result) { result.m_82443_().m_6469_(m_269291_().m_269390_(this, m_19749_()), (float) baseDamage); m_146870_(); }
    protected void m_8060_(BlockHitResult result) { Vec3 at = result.m_82450_(); m_6034_(at.f_82479_, at.f_82480_, at.f_82481_); m_20256_(Vec3.f_82478_); f_36703_ = true; m_5496_(m_7239_(), 1.0F, 1.0F); }

    /** Flight: hit the first block or entity on this tick's path, then move, drag and fall. */
    public void m_8119_() {
        super.m_8119_();
        if (f_36703_) { if (!m_9236_().f_46443_) m_6901_(); return; }
        Vec3 pos = m_20182_(), next = pos.m_82549_(m_20184_());
        HitResult hit = null;
        for (BlockPos b : m_9236_().solid) {
            Vec3 at = new AABB(b).m_82371_(pos, next).orElse(null);
            if (at != null) { next = at; hit = new BlockHitResult(at, face(new AABB(b), at, m_20184_()), b, false); }
        }
        Vec3 from = pos, to = next;
        EntityHitResult onEntity = m_9236_().entities.stream().filter(e -> e != this && m_5603_(e) && e.m_20191_().m_82400_(0.3).m_82371_(from, to).isPresent())
                .min(Comparator.comparingDouble(e -> e.m_20182_().m_82546_(from).m_82556_())).map(EntityHitResult::new).orElse(null);
        if (onEntity != null) m_5790_(onEntity); else if (hit instanceof BlockHitResult block) m_8060_(block);
        if (m_213877_() || f_36703_) return;
        Vec3 v = m_20184_();
        m_146922_((float) Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(v.f_82480_, Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_))));
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
        // Drag is 0.99 even in water here; Minecraft uses a stronger drag in water.
        m_20256_(v.m_82490_(0.99).m_82520_(0, -0.05, 0));
    }

    /** The face the path enters through: on its plane and facing against the motion. */
    private static Direction face(AABB b, Vec3 at, Vec3 v) {
        double e = 1.0E-7;
        return v.f_82479_ > 0 && Math.abs(at.f_82479_ - b.f_82288_) < e ? Direction.WEST : v.f_82479_ < 0 && Math.abs(at.f_82479_ - b.f_82291_) < e ? Direction.EAST
                : v.f_82480_ > 0 && Math.abs(at.f_82480_ - b.f_82289_) < e ? Direction.DOWN : v.f_82480_ < 0 && Math.abs(at.f_82480_ - b.f_82292_) < e ? Direction.UP
                : v.f_82481_ > 0 && Math.abs(at.f_82481_ - b.f_82290_) < e ? Direction.NORTH : Direction.SOUTH;
    }

    /** Picked up by a touching player when it lies in the ground. */
    public void m_6123_(Player player) {
        if (!m_9236_().f_46443_ && f_36703_ && (f_36705_ == Pickup.ALLOWED && player.m_150109_().m_36054_(m_7941_()) || f_36705_ == Pickup.CREATIVE_ONLY && player.m_150110_().f_35937_)) m_146870_();
    }

    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
}
