/*
 * Ticks baseballs and red balls on a server level against mobs, players, armor stands and block
 * walls. The tests read back damage, velocity, power, sounds, particles, bat damage and pickup.
 * Helpers place everything on the x 0.5 line so each flight runs along z. A throw uses an item in
 * the main hand for 10 ticks and then calls m_21253_. Each test gets a new level, so the entity,
 * sound and particle lists start empty.
 */
package poly.rudolphschevalgrandutils.entity;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.*;
import static poly.rudolphschevalgrandutils.init.ModEntities.*;

import java.util.List;

import host.Loader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.projectile.AbstractArrow.Pickup;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import poly.rudolphschevalgrandutils.init.ModItems;

class BallFlightTest {
    ServerLevel level = new ServerLevel();

    @BeforeEach
    void load() throws Exception {
        Loader.load(Dist.DEDICATED_SERVER);
    }

    ServerPlayer player(double z, float yRot) {
        ServerPlayer p = new ServerPlayer(level);
        p.m_6034_(0.5, 0, z);
        p.m_146922_(yRot);
        level.m_7967_(p);
        return p;
    }

    LivingEntity mob(double z) {
        LivingEntity mob = new LivingEntity(EntityType.Builder.<LivingEntity>m_20704_(null, MobCategory.MISC).m_20712_("mob"), level) { };
        mob.m_6034_(0.5, 0, z);
        level.m_7967_(mob);
        return mob;
    }

    ThrownBall ball(EntityType<? extends ThrownBall> type, double z, double vz, float power) {
        ThrownBall ball = type.m_20615_(level);
        ball.m_6034_(0.5, 1.5, z);
        ball.m_20256_(new Vec3(0, 0, vz));
        ball.setPower(power);
        level.m_7967_(ball);
        return ball;
    }

    ThrownBall thrown(ServerPlayer p, Item item) {
        p.m_21008_(MAIN_HAND, new ItemStack(item));
        use(p, MAIN_HAND);
        for (int i = 0; i < 10; i++) p.m_8119_();
        p.m_21253_();
        // The ball is taken as the last entity in the level, so nothing may be added between the
        // throw and this read.
        return (ThrownBall) level.entities.get(level.entities.size() - 1);
    }

    ItemStack use(ServerPlayer p, InteractionHand hand) {
        // An empty hand is given a bat first, and the stack is returned so a test can read its
        // damage afterwards.
        if (p.m_21120_(hand).m_41619_()) p.m_21008_(hand, new ItemStack(ModItems.BASEBALL_BAT.get()));
        p.m_21120_(hand).m_41682_(level, p, hand);
        return p.m_21120_(hand);
    }

    void wall(int z) {
        for (int y = -20; y < 4; y++) level.solid.add(new BlockPos(0, y, z));
    }

    void tick(ThrownBall ball, int ticks) {
        for (int i = 0; i < ticks; i++) ball.m_8119_();
    }

    @Test
    void aThrownBaseballHurtsAMobByDamageTimesPowerAndBouncesBack() {
        ServerPlayer thrower = player(0, 0);
        thrower.m_21008_(OFF_HAND, new ItemStack(ModItems.GLOVES.get()));
        ThrownBall ball = thrown(thrower, ModItems.BASEBALL.get());
        LivingEntity mob = mob(4);
        ball.m_8119_();
        Vec3 v = ball.m_20184_();
        ball.m_8119_();
        // Gloves give the throw power 1.5, and a hit deals 5 per power, so 5 × 1.5 = 7.5. After
        // the hit, power drops back to 1.0.
        assertEquals(7.5F, mob.lastHurtAmount);
        assertSame(thrower, mob.lastHurtSource.m_7639_());
        assertEquals(SoundEvents.f_12634_, level.sounds.get(1));
        // The bounce reverses z at a tenth of its speed, then applies the 0.99 drag.
        assertEquals(-0.1 * v.f_82481_ * 0.99, ball.m_20184_().f_82481_, 1e-9);
        assertEquals(1.0F, ball.getPower());
    }

    @Test
    void aRedBallPushesAPlayerItHitsBackWithoutHurtingThem() {
        ServerPlayer target = player(4, 0);
        ThrownBall ball = thrown(player(0, 0), ModItems.RED_BALL.get());
        tick(ball, 2);
        // The struck player is left with z speed 0.4, y speed 0.1, f_19864_ set and no damage
        // source.
        assertEquals(0.4, target.m_20184_().f_82481_, 1e-3);
        assertEquals(0.1, target.m_20184_().f_82480_, 1e-9);
        assertTrue(target.f_19864_);
        assertNull(target.lastHurtSource);
        assertEquals(SoundEvents.f_12391_, level.sounds.get(1));
    }

    @Test
    void aRedBallGivesMobsAZeroDamageHitAndLaunchesThemOnlyAbovePowerOne() {
        LivingEntity calm = mob(3), launched = mob(-3);
        tick(ball(RED_BALL.get(), 1, 1.5, 1F), 1);
        assertEquals(0F, calm.lastHurtAmount);
        assertEquals(Vec3.f_82478_, calm.m_20184_());
        // At power 1 the mob is neither hurt nor moved. At power 2 it takes a zero-damage hit and
        // is pushed the ball's way, here z -0.4 with 0.05 up.
        tick(ball(RED_BALL.get(), -1, -1.5, 2F), 1);
        assertEquals(0F, launched.lastHurtAmount);
        assertEquals("(0.0, 0.05, -0.4)", launched.m_20184_().toString());
    }

    @Test
    void aRedBallFliesThroughArmorStandsAndANonLivingHitDoesNothing() {
        ArmorStand stand = new ArmorStand(level, 0.5, 0, 3);
        level.m_7967_(stand);
        RedBallEntity ball = (RedBallEntity) ball(RED_BALL.get(), 1, 1.5, 2F);
        tick(ball, 2);
        assertNull(stand.lastHurtSource);
        // Passing the stand at z 3 leaves it untouched and m_20189_ above 3.5. A hit on a thrown
        // potion changes neither the velocity object nor the power, and plays no sound.
        assertTrue(ball.m_20189_() > 3.5);
        Vec3 v = ball.m_20184_();
        ball.m_5790_(new EntityHitResult(new ThrownPotion(level, null)));
        assertSame(v, ball.m_20184_());
        assertEquals(2F, ball.getPower());
        assertEquals(List.of(), level.sounds);
    }

    @Test
    void aThrownBallBouncesOffAWallReflectedAndDamped() {
        wall(4);
        ThrownBall ball = thrown(player(0, 0), ModItems.BASEBALL.get());
        tick(ball, 2);
        Vec3 v = ball.m_20184_();
        ball.m_8119_();
        // A wall bounce keeps 0.55 of the z speed, reversed, and 0.7 of the y speed. It then
        // applies 0.99 drag and subtracts 0.05 from y, and f_36703_ stays false.
        assertEquals(-0.55 * v.f_82481_ * 0.99, ball.m_20184_().f_82481_, 1e-9);
        assertEquals(0.7 * v.f_82480_ * 0.99 - 0.05, ball.m_20184_().f_82480_, 1e-9);
        assertFalse(ball.f_36703_);
        assertEquals(SoundEvents.f_12634_, level.sounds.get(1));
    }

    @Test
    void theFourthBlockHitOrASlowBallLandsInsteadOfBouncing() {
        wall(3);
        wall(-3);
        ThrownBall ball = ball(BASEBALL.get(), 0, 3, 1F);
        int turns = 0;
        // With walls at z ±3 and a speed of 3 per tick, z flips three times and the fourth block
        // hit sets f_36703_ instead. The loop stops after 60 ticks if that never happens.
        for (int i = 0; i < 60 && !ball.f_36703_; i++) {
            double vz = ball.m_20184_().f_82481_;
            ball.m_8119_();
            if (vz * ball.m_20184_().f_82481_ < 0) turns++;
        }
        assertEquals(3, turns);
        assertTrue(ball.f_36703_);
        level.entities.clear();
        // A ball at z 2.9 moving 0.2 per tick sets f_36703_ on its first wall hit.
        ThrownBall slow = ball(BASEBALL.get(), 2.9, 0.2, 1F);
        slow.m_8119_();
        assertTrue(slow.f_36703_);
    }

    @Test
    void aPlayerUsingTheBatHitsTheFlyingBallBackAlongTheirLook() {
        ServerPlayer thrower = player(0, 0), batter = player(6, 180);
        ItemStack bat = use(batter, MAIN_HAND);
        ThrownBall ball = thrown(thrower, ModItems.BASEBALL.get());
        tick(ball, 3);
        // The batter at z 6 faces yaw 180, toward the thrower. The ball takes the batter as owner,
        // power goes from 1 to 2, z speed becomes -3.6 before drag and the bat takes 1 damage. One
        // particle and three sounds are recorded, and the next tick hits the thrower for 5 × 2 =
        // 10.
        assertSame(batter, ball.m_19749_());
        assertEquals(2F, ball.getPower());
        assertEquals(-3.6 * 0.99, ball.m_20184_().f_82481_, 1e-6);
        assertEquals(1, bat.m_41773_());
        assertEquals(List.of(ParticleTypes.f_123766_), level.particles);
        assertEquals(List.of(SoundEvents.f_12473_, SoundEvents.f_12317_, SoundEvents.f_12634_), level.sounds);
        ball.m_8119_();
        assertEquals(10F, thrower.lastHurtAmount);
    }

    @Test
    void battingCapsPowerAndSpeedAndABattedBallPassesTheNextBatterWithinTheCooldown() {
        ServerPlayer first = player(6, 180), next = player(-6, 0);
        use(first, MAIN_HAND);
        ItemStack nextBat = use(next, OFF_HAND);
        ThrownBall ball = ball(BASEBALL.get(), 2, 1.5, 3F);
        tick(ball, 2);
        // Batting a power 3 ball holds it at power 4 and z speed 6 before drag.
        assertEquals(4F, ball.getPower());
        assertEquals(-6 * 0.99, ball.m_20184_().f_82481_, 1e-6);
        ball.m_8119_();
        // Within the cooldown the ball passes the second batter. It keeps the first batter as
        // owner, leaves the off-hand bat undamaged and deals 5 × 4 = 20.
        assertSame(first, ball.m_19749_());
        assertEquals(0, nextBat.m_41773_());
        assertEquals(20F, next.lastHurtAmount);
    }

    @Test
    void theThrowerBatsTheirOwnBallOnlyAfterTheGraceAndIsNotHitByIt() {
        wall(4);
        ServerPlayer thrower = player(0, 0);
        ThrownBall ball = thrown(thrower, ModItems.BASEBALL.get());
        ItemStack bat = use(thrower, OFF_HAND);
        tick(ball, 5);
        // Bounced off the wall at z 4, the ball heads back past the thrower unbatted during the
        // grace, still at power 1. After m_146926_(60) and one tick it is batted to power 2, and
        // the thrower is never hurt.
        assertEquals(1F, ball.getPower());
        assertTrue(ball.m_20184_().f_82481_ < 0 && ball.m_20189_() < 1.8);
        thrower.m_146926_(60);
        ball.m_8119_();
        assertEquals(2F, ball.getPower());
        assertNull(thrower.lastHurtSource);
        assertEquals(1, bat.m_41773_());
    }

    @Test
    void aThrownBallKeepsItsPowerWhenSavedAndIsPickedUpAsItsItemOnceLanded() {
        ServerPlayer p = player(0, 0);
        p.m_21008_(OFF_HAND, new ItemStack(ModItems.GLOVES.get()));
        ThrownBall ball = thrown(p, ModItems.BASEBALL.get());
        ThrownBall loaded = BASEBALL.get().m_20615_(level);
        loaded.m_20258_(ball.m_20240_(new CompoundTag()));
        // The power of 1.5 from the gloves survives a save and load through CompoundTag.
        assertEquals(1.5F, loaded.getPower());
        for (int z = 0; z < 80; z++) level.solid.add(new BlockPos(0, -1, z));
        for (int i = 0; i < 200 && !ball.f_36703_; i++) ball.m_8119_();
        ball.m_6123_(p);
        assertTrue(ball.m_213877_());
        assertSame(ModItems.BASEBALL.get(), p.m_150109_().items.get(0).m_41720_());
    }

    @Test
    void pickableBallsNeverDespawnWhileCreativeOnlyOnesDo() {
        ThrownBall kept = ball(RED_BALL.get(), 0, 0, 1F), gone = ball(RED_BALL.get(), 0, 0, 1F);
        kept.f_36705_ = Pickup.ALLOWED;
        gone.f_36705_ = Pickup.CREATIVE_ONLY;
        kept.f_36703_ = gone.f_36703_ = true;
        // Both landed balls tick 1300 times, and only the one with Pickup.CREATIVE_ONLY is
        // removed.
        tick(kept, 1300);
        tick(gone, 1300);
        assertFalse(kept.m_213877_());
        assertTrue(gone.m_213877_());
    }
}
