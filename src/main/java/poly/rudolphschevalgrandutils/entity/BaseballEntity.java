/*
 * A thrown baseball that, on the server, damages any living entity it strikes by the configured
 * base damage times its power, then plays a hit sound and rebounds. Block bounces, bat hits and
 * the power cap come from ThrownBall.
 */
package poly.rudolphschevalgrandutils.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import poly.rudolphschevalgrandutils.config.ChevalConfig;
import poly.rudolphschevalgrandutils.init.ModEntities;
import poly.rudolphschevalgrandutils.init.ModItems;

public class BaseballEntity extends ThrownBall {

    public BaseballEntity(EntityType<? extends BaseballEntity> type, Level level) {
        super(type, level);
    }

    public BaseballEntity(Level level, LivingEntity thrower) {
        super(ModEntities.BASEBALL.get(), level, thrower);
        // Start at the thrower's horizontal position, 0.1 below the height m_20188_ gives.
        this.m_6034_(thrower.m_20185_(), thrower.m_20188_() - 0.1, thrower.m_20189_());
    }

    @Override
    protected ItemStack ballStack() {
        return new ItemStack(ModItems.BASEBALL.get());
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity hit = result.m_82443_();
        // Damage is server-only, but the sound and rebound below run on both sides.
        if (!this.m_9236_().f_46443_ && hit instanceof LivingEntity victim) {
            Entity owner = this.m_19749_();
            // Damage is credited to the owner, or to the ball itself when it has none.
            DamageSource source = this.m_269291_().m_269390_(this, owner != null ? owner : this);
            // For example, a base damage of 4.0 at power 2.0 deals 8.0.
            float damage = (float) (ChevalConfig.BASEBALL_DAMAGE.get().doubleValue() * this.getPower());
            victim.m_6469_(source, damage);
        }
        this.m_5496_(SoundEvents.f_12634_, 1.0F, 1.2F);
        // This reverses the ball and resets its power to 1, so a later hit deals only base damage.
        this.bounceOffEntity();
    }

    @Override
    protected SoundEvent m_7239_() {
        return SoundEvents.f_12634_;
    }
}
