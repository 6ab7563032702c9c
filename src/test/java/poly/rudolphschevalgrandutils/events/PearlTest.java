/*
 * Tests the ocean pearl feature end to end through Forge's event bus. Before each test, load puts
 * the hat on the player. Each test then posts right-click or fishing events and advances the
 * player with tick, moving level.gameTime by hand where time must pass. A running pearl is kept in
 * the hat's tag as an end time and a length. The assertions read those tags, the sounds and
 * particles the level records, the player's luck and air, and the CosmeticArmorAPI change count.
 */
package poly.rudolphschevalgrandutils.events;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;
import static poly.rudolphschevalgrandutils.events.ChevachiChange.TAG_PEARL_END;
import static poly.rudolphschevalgrandutils.events.ChevachiChange.TAG_PEARL_LEN;

import java.util.List;
import java.util.Map;

import RudolphCore.api.CosmeticArmorAPI;
import host.Loader;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickItem;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import poly.rudolphschevalgrandutils.config.ChevalConfig;
import poly.rudolphschevalgrandutils.init.ModItems;

class PearlTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own level and player.
     */
    ServerLevel level = new ServerLevel();
    ServerPlayer player = new ServerPlayer(level);
    ItemStack hat;

    @BeforeEach
    void load() throws Exception {
        // Only the first call in the JVM loads the mod, so its handlers stay registered on the bus
        // for every later test.
        Loader.load(Dist.DEDICATED_SERVER);
        // Config values are static and outlive a test, and some tests change them, so every value
        // is set back to its default first.
        ChevalConfig.SPEC.values.forEach(v -> ((ConfigValue<Object>) v).set(v.defaultValue));
        hat = new ItemStack(ModItems.CHEVAL_GRAND_HAT_HELMET.get());
        // The hat starts on the head; the second test removes it to try the cosmetic slot instead.
        player.m_8061_(EquipmentSlot.HEAD, hat);
    }

    /**
     * Puts held in the main hand and posts the click; the returned event shows whether a handler
     * cancelled it and with what result.
     */
    RightClickItem click(ItemStack held) {
        player.m_21008_(MAIN_HAND, held);
        RightClickItem event = new RightClickItem(player, MAIN_HAND);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    static ItemStack pearls(int count) {
        return new ItemStack(ModItems.OCEAN_PEARLS.get(), count);
    }

    void tick(int ticks) {
        // Tests that need time to pass also move level.gameTime themselves, as the burst loop
        // does.
        for (int i = 0; i < ticks; i++) player.m_8119_();
    }

    MobEffectInstance luck() {
        return player.m_21124_(MobEffects.f_19621_);
    }

    void fished(ItemStack... drops) {
        MinecraftForge.EVENT_BUS.post(new ItemFishedEvent(List.of(drops), player));
    }

    @Test
    void usingPearlsWhileWearingTheHatStartsThePearlAndUsesOne() {
        // With the default 24000-tick length, starting at 100 gives an end of 100 + 24000 = 24100.
        level.gameTime = 100;
        ItemStack pearls = pearls(2);
        RightClickItem event = click(pearls);
        assertTrue(event.isCanceled());
        assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
        assertEquals(24100, hat.m_41783_().m_128454_(TAG_PEARL_END));
        assertEquals(24000, hat.m_41783_().m_128451_(TAG_PEARL_LEN));
        assertEquals(1, pearls.m_41613_());
        assertEquals(List.of(SoundEvents.f_11917_), level.sounds);
        // One change notice for the start; the burst test sees a second one when the pearl ends.
        assertEquals(1, CosmeticArmorAPI.CHANGED.get(player));
    }

    @Test
    void onlyPearlsOnAWornHatStartItCreativeKeepsThemAndAnActivePearlIsNotRestarted() {
        // With no hat worn, a pearls click is not cancelled.
        player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        ItemStack pearls = pearls(2);
        assertFalse(click(pearls).isCanceled());
        // The hat now sits only in the cosmetic slot; a baseball click still passes and leaves the
        // hat with no tag.
        CosmeticArmorAPI.COSMETIC.put(player, Map.of(EquipmentSlot.HEAD, hat));
        assertFalse(click(new ItemStack(ModItems.BASEBALL.get())).isCanceled());
        assertFalse(hat.m_41782_());
        // In creative the pearl starts at gameTime 0, ending at 24000, and the stack stays at 2.
        player.m_150110_().f_35937_ = true;
        assertTrue(click(pearls).isCanceled());
        // At gameTime 50 that pearl is still running, so a survival click is not cancelled, does
        // not move the end and uses no pearl.
        level.gameTime = 50;
        player.m_150110_().f_35937_ = false;
        assertFalse(click(pearls).isCanceled());
        assertEquals(24000, hat.m_41783_().m_128454_(TAG_PEARL_END));
        assertEquals(2, pearls.m_41613_());
    }

    @Test
    void thePearlBurstsInTheFirstSecondAndTheLastTwoThenClearsItsTags() {
        // Five seconds make a 100-tick pearl from gameTime 0: bursts on ticks 0-19 and 60-99, none
        // on 20-59.
        ChevalConfig.PEARL_DURATION_SECONDS.set(5);
        click(pearls(1));
        StringBuilder bursts = new StringBuilder();
        for (; level.gameTime < 100; level.gameTime++) {
            // A tick counts as a burst when it added any particles to the level's list.
            int before = level.particles.size();
            tick(1);
            bursts.append(level.particles.size() > before ? '*' : '.');
        }
        assertEquals("*".repeat(20) + ".".repeat(40) + "*".repeat(40), bursts.toString());
        // The tick at gameTime 100, the end, clears the tags and sends the second change notice.
        tick(1);
        assertFalse(hat.m_41782_());
        assertEquals(2, CosmeticArmorAPI.CHANGED.get(player));
    }

    @Test
    void theEndTickClearsOnlyThePearlTags() {
        // An unrelated tag set before the pearl must survive its end.
        hat.m_41784_().m_128405_("keep", 1);
        click(pearls(1));
        // The click was at gameTime 0, so 24000 is the end tick under the default length.
        level.gameTime = 24000;
        tick(1);
        assertTrue(hat.m_41783_().m_128441_("keep"));
        assertFalse(hat.m_41783_().m_128441_(TAG_PEARL_END) || hat.m_41783_().m_128441_(TAG_PEARL_LEN));
    }

    @Test
    void aRunningPearlGivesInfiniteLuckAndAirUnderWaterThenTheLuckGoes() {
        click(pearls(1));
        // Puts the player in water with 100 air, so the pearl's air top-up shows.
        player.f_19798_ = true;
        player.m_20301_(100);
        tick(10);
        // Luck comes at the default amplifier of 2 and with no timer, so it lasts only while the
        // pearl runs.
        assertEquals(2, luck().m_19564_());
        assertTrue(luck().m_267577_());
        assertEquals(100, player.m_20146_()); // the air lost each tick under water is given back
        level.gameTime = 24000;
        tick(1);
        assertNull(luck());
    }

    @Test
    void luckAtAChangedAmplifierIsReplacedTimedLuckIsLeftAloneAndAirStopsAtMax() {
        // Timed luck at amplifier 0 is already on the player before the pearl starts.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 600, 0));
        click(pearls(1));
        tick(1);
        // Still amplifier 0: the pearl does not replace luck that has a timer.
        assertEquals(0, luck().m_19564_());
        // With that luck removed, the next tick gives the pearl's own luck at the default
        // amplifier.
        player.m_21195_(MobEffects.f_19621_);
        tick(1);
        // Raising the amplifier to 5 makes the next tick swap the running pearl luck for the new
        // level.
        ChevalConfig.PEARL_LUCK_AMPLIFIER.set(5);
        tick(1);
        assertEquals(5, luck().m_19564_());
        // Air has not been lowered in this test, and two ticks under water leave it at 300, so the
        // top-up stops at the maximum.
        player.f_19798_ = true;
        tick(2);
        assertEquals(300, player.m_20146_());
        // Fresh timed luck is added before the end, and the end tick leaves it on the player.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 600, 0));
        level.gameTime = 24000;
        tick(1);
        assertNotNull(luck());
    }

    @Test
    void fishingWhileThePearlRunsMultipliesTheDrops() {
        click(pearls(1));
        // Two fished items become 6, three times the catch under the default config.
        ItemStack fish = pearls(2);
        fished(fish);
        assertEquals(6, fish.m_41613_());
    }

    @Test
    void fishingDropsCapAtTheMaxStackSizeAndStayWithoutARunningPearl() {
        ItemStack fish = pearls(2), balls = new ItemStack(ModItems.BASEBALL.get(), 10), gloves = new ItemStack(ModItems.GLOVES.get());
        // Without a running pearl the catch is unchanged.
        fished(fish);
        assertEquals(2, fish.m_41613_());
        click(pearls(1));
        // 10 baseballs times 3 is 30, cut to 16, while a single glove stays at 1, so each stack is
        // capped at its own maximum size.
        fished(balls, gloves);
        assertEquals(16, balls.m_41613_());
        assertEquals(1, gloves.m_41613_());
    }
}
