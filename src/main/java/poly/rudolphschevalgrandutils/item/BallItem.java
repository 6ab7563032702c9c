/*
 * Shared charge-and-release throwing for ball items. Using the item only starts a long hold. On
 * release, the ticks held are checked against a minimum, and then a ThrownBall made by the
 * subclass is given power, speed and a pickup rule and is spawned. Subclasses supply the entity
 * through createBall and may raise power through throwPower, and both power and speed are capped
 * by ChevalConfig limits.
 */
package poly.rudolphschevalgrandutils.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import poly.rudolphschevalgrandutils.config.ChevalConfig;
import poly.rudolphschevalgrandutils.entity.ThrownBall;

public abstract class BallItem extends Item {

    /**
     * A release held for fewer ticks than this throws nothing and records no stat.
     */
    private static final int MIN_CHARGE_TICKS = 10;

    protected BallItem(Properties pProperties) {
        super(pProperties);
    }

    /**
     * Called once per accepted throw, and only in the branch where level.f_46443_ is false.
     */
    protected abstract ThrownBall createBall(Level level, Player thrower);

    /**
     * The default multiplier is 1.0, and m_5551_ still clamps it to MAX_POWER.
     */
    protected float throwPower(Player thrower, InteractionHand hand) {
        return 1.0F;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // A large fixed duration, so the hold does not end by itself; m_5551_ subtracts the
        // remaining time from this value to get the ticks held.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The stack is returned unchanged; nothing is consumed until release.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) return;

        // For example, timeLeft 71985 gives 72000 - 71985 = 15 ticks and passes the 10-tick
        // minimum, while 71995 gives 5 and returns early.
        int charged = m_8105_(stack) - timeLeft;
        if (charged < MIN_CHARGE_TICKS) return;

        if (!level.f_46443_) {
            InteractionHand hand = player.m_7655_();
            // Power is the lower of the subclass multiplier and MAX_POWER; speed is the lower of
            // THROW_SPEED times power and MAX_BALL_SPEED. For example, THROW_SPEED 1.5 with power
            // 2 gives 3.0 unless MAX_BALL_SPEED is lower.
            float power = Math.min(throwPower(player, hand), ChevalConfig.MAX_POWER.get().floatValue());
            float speed = (float) Math.min(ChevalConfig.THROW_SPEED.get() * power, ChevalConfig.MAX_BALL_SPEED.get());

            ThrownBall ball = createBall(level, player);
            // Power and the ignoreOwnerFor value of 6 are set on the ball before it is launched
            // and spawned.
            ball.setPower(power);
            ball.ignoreOwnerFor(6);
            ball.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, speed, 1.0F);
            // The same f_35937_ flag that limits pickup to CREATIVE_ONLY also skips consuming the
            // stack below, so such throws neither use up an item nor can be picked up outside that
            // mode.
            ball.f_36705_ = player.m_150110_().f_35937_
                    ? AbstractArrow.Pickup.CREATIVE_ONLY
                    : AbstractArrow.Pickup.ALLOWED;

            level.m_7967_(ball);
            // The pitch is 0.5 divided by 0.8 plus 0.4 times a random float, so it varies with
            // each throw.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12473_, SoundSource.PLAYERS, 0.6F,
                    0.5F / (level.m_213780_().m_188501_() * 0.4F + 0.8F));

            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }

        // Runs after any sufficient release, including when level.f_46443_ is true and no ball was
        // spawned here.
        player.m_36246_(Stats.f_12982_.m_12902_(this));
    }
}
