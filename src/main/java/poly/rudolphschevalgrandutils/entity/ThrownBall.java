package poly.rudolphschevalgrandutils.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import poly.rudolphschevalgrandutils.config.ChevalConfig;
import poly.rudolphschevalgrandutils.item.BaseballBatItem;

/**
 * Shared behavior for the thrown balls: power, bat hits and bouncing off blocks. Subclasses
 * supply the item, the entity hit and the sound.
 */
public abstract class ThrownBall extends AbstractArrow {

    /**
     * Block bounces allowed before the ball lands; the counter is never reset.
     */
    private static final int MAX_BOUNCES = 3;
    /** Ticks after a bat hit during which the same ball can't be batted again. */
    private static final int BAT_COOLDOWN_TICKS = 8;
    /** Ticks after a bat hit during which the ball ignores its new owner. */
    private static final int OWNER_GRACE_AFTER_HIT = 6;

    /** Power scales the ball's hit on an entity; {@link #setPower} caps it at {@link ChevalConfig#MAX_POWER}. */
    private float power = 1.0F;
    private int bounces = 0;
    /** Counts down each tick; while positive the ball ignores its owner. */
    private int ownerGraceTicks = 0;
    /** Tick of the last bat hit, for the re-hit cooldown. */
    private int lastBatHitTick = -100;

    protected ThrownBall(EntityType<? extends ThrownBall> type, Level level) {
        super(type, level);
    }

    protected ThrownBall(EntityType<? extends ThrownBall> type, Level level, LivingEntity owner) {
        super(type, owner, level);
    }

    /** The item stack this ball gives back when picked up. */
    protected abstract ItemStack ballStack();

    public float getPower() {
        return this.power;
    }

    public void setPower(float power) {
        // Only the upper bound is enforced; zero or negative power is stored as given, and loading
        // from NBT skips the cap.
        this.power = Math.min(power, ChevalConfig.MAX_POWER.get().floatValue());
    }

    public void ignoreOwnerFor(int ticks) {
        this.ownerGraceTicks = ticks;
    }

    protected boolean ownerIsGraced(Entity entity) {
        return this.ownerGraceTicks > 0 && entity == this.m_19749_();
    }

    @Override
    protected ItemStack m_7941_() {
        return ballStack();
    }

    @Override
    public void m_8119_() {
        // The grace counts down before the bat check, so the owner stays skipped for
        // OWNER_GRACE_AFTER_HIT calls counting this one.
        if (this.ownerGraceTicks > 0) {
            this.ownerGraceTicks--;
        }

        // On the server, let a player swinging a bat hit the ball while it flies,
        // at most once per cooldown.
        if (!this.m_9236_().f_46443_ && !this.f_36703_
                && this.f_19797_ - this.lastBatHitTick >= BAT_COOLDOWN_TICKS) {
            // This runs before the arrow tick so a bat hit's new position and velocity are what
            // this tick's flight uses.
            tryBatHit();
        }

        // The normal arrow flight and hit handling.
        super.m_8119_();
    }

    private void tryBatHit() {
        Vec3 pos = this.m_20182_();
        Vec3 next = pos.m_82549_(this.m_20184_());
        double reach = ChevalConfig.BAT_REACH.get();
        // Widening by reach + 1 finds every player whose reach-grown hitbox could touch the path,
        // e.g. reach 3 searches 4 blocks around it.
        AABB sweep = new AABB(pos, next).m_82400_(reach + 1.0); // one extra block around the reach

        for (Player player : this.m_9236_().m_45976_(Player.class, sweep)) {
            if (!player.m_6084_() || player.m_5833_() || !BaseballBatItem.isSwinging(player)) {
                continue;
            }
            // Other players always count; the owner counts only once the grace has run out.
            if (this.ownerIsGraced(player)) {
                continue;
            }
            AABB hitbox = player.m_20191_().m_82400_(reach);
            // The segment test catches a fast ball that would skip over the hitbox between ticks.
            if (hitbox.m_82390_(pos) || hitbox.m_82371_(pos, next).isPresent()) {
                batHit(player);
                return; // only one bat hit per tick
            }
        }
    }

    private void batHit(Player player) {
        InteractionHand hand = player.m_7655_();
        // Multiply the power by the bat bonus, capped at the maximum power.
        setPower(Math.min(getPower() * ChevalConfig.BAT_MULTIPLIER.get().floatValue(),
                ChevalConfig.MAX_POWER.get().floatValue()));
        Vec3 aim = player.m_20154_();
        // E.g. throw speed 1.5 at power 3 gives 4.5 unless MAX_BALL_SPEED is lower.
        double speed = Math.min(ChevalConfig.THROW_SPEED.get() * getPower(),
                ChevalConfig.MAX_BALL_SPEED.get());
        this.m_5602_(player); // the batter becomes the owner
        // The grace keeps the ball, now placed right in front of the batter, from hitting or being
        // batted by them at once.
        this.ignoreOwnerFor(OWNER_GRACE_AFTER_HIT);

        // Place the ball one block ahead of the batter's eyes along their look direction.
        Vec3 eye = player.m_146892_();
        Vec3 spot = eye.m_82549_(aim);
        this.m_6034_(spot.f_82479_, spot.f_82480_, spot.f_82481_);
        this.m_20256_(aim.m_82490_(speed));
        this.f_19812_ = true; // mark the velocity change
        // Starts the BAT_COOLDOWN_TICKS window for the next bat hit.
        this.lastBatHitTick = this.f_19797_;

        // Swing the bat and wear it down by one.
        player.m_21011_(hand, true);
        player.m_21211_().m_41622_(1, player, p -> p.m_21190_(hand));
        if (this.m_9236_() instanceof ServerLevel server) {
            // A sweep particle at the point of contact.
            Vec3 impact = eye.m_82549_(aim.m_82490_(1.2));
            server.m_8767_(ParticleTypes.f_123766_, impact.f_82479_, impact.f_82480_ - 0.2,
                    impact.f_82481_, 1, 0.0, 0.0, 0.0, 0.0);
        }
        this.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 1.0F);
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12634_, SoundSource.PLAYERS, 1.0F, 0.8F);
    }

    @Override
    protected void m_6901_() {
        // Balls that can be picked up never despawn.
        if (this.f_36705_ != AbstractArrow.Pickup.ALLOWED) {
            super.m_6901_();
        }
    }

    @Override
    protected boolean m_5603_(Entity entity) {
        // A graced owner is never a hit target.
        return !ownerIsGraced(entity) && super.m_5603_(entity);
    }

    /**
     * Called when this ball hits (and bounces off) a mob. Reverses the ball and slows it to a tenth
     * of its speed, and resets its power.
     */
    protected void bounceOffEntity() {
        // Every axis is reversed and cut to a tenth, e.g. (1, 0, 0.5) becomes (-0.1, 0, -0.05).
        this.m_20256_(this.m_20184_().m_82542_(-0.1, -0.1, -0.1));
        this.power = 1.0F;
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        Vec3 vel = this.m_20184_();
        // Reflect the velocity off the hit face and damp it.
        Vec3 bounced = switch (result.m_82434_().m_122434_()) {
            case X -> new Vec3(-vel.f_82479_ * 0.55, vel.f_82480_ * 0.7, vel.f_82481_ * 0.7);
            case Y -> new Vec3(vel.f_82479_ * 0.7, -vel.f_82480_ * 0.55, vel.f_82481_ * 0.7);
            case Z -> new Vec3(vel.f_82479_ * 0.7, vel.f_82480_ * 0.7, -vel.f_82481_ * 0.55);
        };

        // Out of bounces or too slow: land like an arrow.
        if (this.bounces >= MAX_BOUNCES || bounced.m_82556_() < 0.02) {
            super.m_8060_(result);
            return;
        }

        this.bounces++;
        // Moving 0.05 out along the face normal keeps the next tick from starting inside the block
        // and hitting it again.
        Vec3 spot = result.m_82450_().m_82549_(Vec3.m_82528_(result.m_82434_().m_122436_()).m_82490_(0.05));
        this.m_6034_(spot.f_82479_, spot.f_82480_, spot.f_82481_);
        this.m_20256_(bounced);
        // Mark the velocity change.
        this.f_19812_ = true;
        // The pitch varies between 0.85 and 1.15.
        this.m_5496_(this.m_7239_(), 0.6F, 1.0F + (this.f_19796_.m_188501_() - 0.5F) * 0.3F);
    }

    @Override
    public boolean m_36792_() {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Power is saved so a reloaded ball keeps its strength.
        compound.m_128350_("Power", this.power);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Without the key the power stays at its default of 1.
        if (compound.m_128441_("Power")) {
            this.power = compound.m_128457_("Power");
        }
    }

    /** True while the ball is not stuck in the ground and still moving. */
    public boolean isFlying() {
        return !this.f_36703_ && this.m_20184_().m_82556_() > 0.004;
    }

    /** Whether the entity is a {@link Player}. */
    protected static boolean isPlayer(Entity entity) {
        return entity instanceof Player;
    }
}
