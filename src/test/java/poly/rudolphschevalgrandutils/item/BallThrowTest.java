/*
 * Tests throwing the mod's balls. release starts using the stack in a hand, ticks the player while
 * it is held, lets go, and returns the first ThrownBall in the level, or null if none was thrown.
 * The tests then check the ball's owner, height, power, speed and pickup rule, along with the
 * sound, the stack count and the use stat. hold also fills the other hand, which is how gloves
 * raise a baseball's power.
 */
package poly.rudolphschevalgrandutils.item;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import host.Loader;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.projectile.AbstractArrow.Pickup;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import poly.rudolphschevalgrandutils.config.ChevalConfig;
import poly.rudolphschevalgrandutils.entity.RedBallEntity;
import poly.rudolphschevalgrandutils.entity.ThrownBall;
import poly.rudolphschevalgrandutils.init.ModItems;

class BallThrowTest {
    ServerLevel level = new ServerLevel();
    ServerPlayer player = new ServerPlayer(level);

    @BeforeEach
    void load() throws Exception {
        Loader.load(Dist.DEDICATED_SERVER);
        // Config values are static and the glove test changes one, so all are reset before each
        // test.
        ChevalConfig.SPEC.values.forEach(v -> ((ConfigValue<Object>) v).set(v.defaultValue));
    }

    ThrownBall release(InteractionHand hand, int ticks) {
        player.m_21120_(hand).m_41682_(level, player, hand);
        for (int i = 0; i < ticks; i++) player.m_8119_();
        player.m_21253_();
        // Returns the first ThrownBall found, so a test that throws twice must clear
        // level.entities between throws.
        return level.entities.stream().filter(ThrownBall.class::isInstance).map(ThrownBall.class::cast).findFirst().orElse(null);
    }

    ThrownBall hold(InteractionHand hand, ItemStack ball, ItemStack other) {
        player.m_21008_(hand, ball);
        // The other item goes in whichever hand the ball is not in.
        player.m_21008_(hand == MAIN_HAND ? OFF_HAND : MAIN_HAND, other);
        return release(hand, 10);
    }

    @Test
    void aBallHeldTenTicksAndReleasedFliesFromTheEyesAndUsesOneBall() {
        player.m_21008_(MAIN_HAND, new ItemStack(ModItems.RED_BALL.get(), 3));
        ThrownBall ball = release(MAIN_HAND, 10);
        assertInstanceOf(RedBallEntity.class, ball);
        assertSame(player, ball.m_19749_());
        assertEquals(player.m_20188_() - 0.1, ball.m_20186_(), 1e-9);
        assertEquals(1.0F, ball.getPower());
        // At power 1.0 the speed is 1.8; the glove tests show it scales with power.
        assertEquals(1.8, ball.m_20184_().m_82553_(), 1e-6);
        assertEquals(Pickup.ALLOWED, ball.f_36705_);
        assertEquals(List.of(SoundEvents.f_12473_), level.sounds);
        assertEquals(2, player.m_21205_().m_41613_());
        // Each throw counts one use of the item in the player's stats.
        assertEquals(1, player.stats.get(Stats.f_12982_.m_12902_(ModItems.RED_BALL.get())));
    }

    @Test
    void aReleaseUnderTenTicksThrowsNothingAndCreativeThrowsKeepTheStack() {
        player.m_21008_(MAIN_HAND, new ItemStack(ModItems.BASEBALL.get(), 3));
        // Nine ticks is one short of the ten needed, so nothing spawns, no ball is used and no
        // sound or stat is recorded.
        assertNull(release(MAIN_HAND, 9));
        assertEquals(3, player.m_21205_().m_41613_());
        assertTrue(player.stats.isEmpty() && level.sounds.isEmpty());

        // In creative the throw happens, but the stack keeps 3 and the ball can be picked up only
        // in creative.
        player.m_150110_().f_35937_ = true;
        assertEquals(Pickup.CREATIVE_ONLY, release(MAIN_HAND, 10).f_36705_);
        assertEquals(3, player.m_21205_().m_41613_());
    }

    @Test
    void aBaseballThrownWithGlovesInTheOtherHandHasTheGlovePower() {
        ThrownBall ball = hold(MAIN_HAND, new ItemStack(ModItems.BASEBALL.get()), new ItemStack(ModItems.GLOVES.get()));
        // The default glove multiplier of 1.5 gives power 1.0 × 1.5 = 1.5 and speed 1.8 × 1.5 =
        // 2.7.
        assertEquals(1.5F, ball.getPower());
        assertEquals(2.7, ball.m_20184_().m_82553_(), 1e-6);
    }

    @Test
    void glovePowerCapsAtMaxPowerSpeedAtMaxBallSpeedAndOnlyTheBaseballTakesIt() {
        ChevalConfig.GLOVE_MULTIPLIER.set(10.0);
        // Multiplier 10 would give power 10. Power stops at 4.0, and speed stops at 6.0, below 4.0
        // × 1.8 = 7.2, so each has its own cap. The ball is in the off hand here.
        ThrownBall ball = hold(OFF_HAND, new ItemStack(ModItems.BASEBALL.get()), new ItemStack(ModItems.GLOVES.get()));
        assertEquals(4.0F, ball.getPower());
        assertEquals(6.0, ball.m_20184_().m_82553_(), 1e-6);
        // Clearing makes the next release find the red ball instead of the baseball still in the
        // level.
        level.entities.clear();
        assertEquals(1.0F, hold(MAIN_HAND, new ItemStack(ModItems.RED_BALL.get()), new ItemStack(ModItems.GLOVES.get())).getPower());
    }
}
