package poly.rudolphschevalgrandutils.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import poly.rudolphschevalgrandutils.config.ChevalConfig;
import poly.rudolphschevalgrandutils.init.ModEntities;
import poly.rudolphschevalgrandutils.init.ModItems;

/**
 * The red kickball. It deals no damage on contact; it only knocks the target back.
 */
public class RedBallEntity extends ThrownBall {

    public RedBallEntity(EntityType<? extends RedBallEntity> type, Level level) {
        super(type, level);
    }

    public RedBallEntity(Level level, LivingEntity thrower) {
        super(ModEntities.RED_BALL.get(), level, thrower);
        this.m_6034_(thrower.m_20185_(), thrower.m_20188_() - 0.1, thrower.m_20189_());
    }

    @Override
    protected ItemStack ballStack() {
        return new ItemStack(ModItems.RED_BALL.get());
    }

    @Override
    protected boolean m_5603_(Entity entity) {
        // The red ball never counts as a hit against an armor stand.
        return entity instanceof LivingEntity && !(entity instanceof ArmorStand) && super.m_5603_(entity);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // A non-living hit returns without sound or bounce.
        if (!(result.m_82443_() instanceof LivingEntity victim)) {
            return;
        }

        if (!this.m_9236_().f_46443_) {
            Vec3 momentum = this.m_20184_();
            // Only the direction is kept; the push strength comes from the config and the power.
            Vec3 unit = momentum.m_82541_();

            if (victim instanceof Player player) {
                // Players are only pushed back, scaled by the ball's power.
                Vec3 push = unit.m_82490_(ChevalConfig.REDBALL_KNOCKBACK.get() * this.getPower());
                // The horizontal push grows with power, e.g. knockback 0.8 at power 2 gives 1.6,
                // while the 0.1 lift is fixed.
                player.m_20256_(player.m_20184_().m_82520_(push.f_82479_, 0.1, push.f_82481_));
                player.f_19864_ = true;
            } else {
                // Other mobs take a zero-damage hit.
                Entity owner = this.m_19749_();
                // A zero-damage hit, credited to the owner when there is one.
                victim.m_6469_(this.m_269291_().m_269390_(this, owner != null ? owner : this), 0.0F);

                // Above one power the hit also launches the mob, scaled by the power above one.
                if (this.getPower() > 1.0F) {
                    // Only the power above 1 counts, e.g. knockback 0.8 at power 2.5 gives 1.2; at
                    // exactly 1 nothing is added.
                    double launch = ChevalConfig.REDBALL_KNOCKBACK.get() * (this.getPower() - 1.0F);
                    victim.m_20256_(victim.m_20184_().m_82520_(unit.f_82479_ * launch, 0.05, unit.f_82481_ * launch));
                    victim.f_19864_ = true;
                }
            }
        }

        this.m_5496_(SoundEvents.f_12391_, 0.8F, 1.2F);
        // Runs after the knockback, which reads the power this resets.
        this.bounceOffEntity();
    }

    @Override
    protected SoundEvent m_7239_() {
        return SoundEvents.f_12391_;
    }
}
