/*
 * The ocean pearl's state lives in the worn hat's tag as an absolute end time plus its total
 * length. A right-click writes both, the tick handler clears them once time runs out and spawns
 * bursts near the start and end, and isActive and getFadeAlpha only read them. ChevachiEvent
 * relies on isActive to gate its effects.
 */
package poly.rudolphschevalgrandutils.events;

import RudolphCore.api.CosmeticArmorAPI;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import poly.rudolphschevalgrandutils.config.ChevalConfig;
import poly.rudolphschevalgrandutils.init.ModItems;
import poly.rudolphschevalgrandutils.util.ChevalAbilities;

/** Ocean Pearl activation and fade handling. */
@Mod.EventBusSubscriber(modid = "rudolphchevalgrandutil")
public class ChevachiChange {

    /**
     * Holds the absolute level time, stored as a long, at which the effect ends, not a countdown.
     */
    public static final String TAG_PEARL_END = "cheval_pearl_end";
    /**
     * Total duration in ticks, kept so elapsed time can be worked out as length minus remaining.
     */
    public static final String TAG_PEARL_LEN = "cheval_pearl_len";
    /**
     * Over the last 60 ticks the overlay alpha ramps linearly from 1 down to 0.
     */
    private static final int FADE_TICKS = 60;
    /**
     * 20 ticks is the first second after activation.
     */
    private static final int START_BURST_TICKS = 20;
    /**
     * 40 ticks is the final two seconds.
     */
    private static final int END_BURST_TICKS = 40;

    /** Using an ocean pearl while wearing the hat starts it, unless it is already active. */
    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        Level level = event.getLevel();
        if (level.f_46443_) return;

        ItemStack hat = ChevalAbilities.findHat(player);
        // A running pearl cannot be restarted or extended; the click falls through to normal item
        // use.
        if (hat.m_41619_() || isActive(hat, level)) return;

        ItemStack pearl = event.getItemStack();
        if (pearl.m_41720_() != ModItems.OCEAN_PEARLS.get()) return;

        // Config seconds times 20 ticks, so 30 seconds gives 600 ticks.
        int len = ChevalConfig.PEARL_DURATION_SECONDS.get() * 20;
        CompoundTag nbt = hat.m_41784_();
        // With game time 1000 and len 600, the end tag becomes 1600.
        nbt.m_128356_(TAG_PEARL_END, level.m_46467_() + len);
        nbt.m_128405_(TAG_PEARL_LEN, len);
        // One pearl is consumed unless the abilities flag f_35937_ is set.
        if (!player.m_150110_().f_35937_) pearl.m_41774_(1);
        CosmeticArmorAPI.markChanged(player);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11917_, SoundSource.PLAYERS, 1f, 1f);

        // Cancelling with SUCCESS stops any further handling of this use, since the pearl has been
        // spent here.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    /** Clear the pearl tag once fully faded, and emit burst particles at the start and end. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;

        ItemStack hat = ChevalAbilities.findHat(player);
        // Hats without the end tag are skipped, so idle hats cost only these checks.
        if (hat.m_41619_() || !hat.m_41782_() || !hat.m_41783_().m_128441_(TAG_PEARL_END)) return;

        Level level = player.m_9236_();
        long remaining = hat.m_41783_().m_128454_(TAG_PEARL_END) - level.m_46467_();
        // Uses <= so that the cleanup triggers on the same tick at which isActive starts returning
        // false.
        if (remaining <= 0) {
            // Fully faded: drop the tag and mark the cosmetic armor as changed.
            hat.m_41783_().m_128473_(TAG_PEARL_END);
            hat.m_41783_().m_128473_(TAG_PEARL_LEN);
            // If the pearl tags were the only entries, the whole tag is dropped so the stack
            // carries no empty compound.
            if (hat.m_41783_().m_128456_()) hat.m_41751_(null);
            CosmeticArmorAPI.markChanged(player);
            return;
        }

        int len = hat.m_41783_().m_128451_(TAG_PEARL_LEN);
        // With len 600 and remaining 590, elapsed is 10, which is under 20, so the burst shows.
        boolean startBurst = (len - remaining) < START_BURST_TICKS; // first second after activation
        // The burst shows for remaining values 40 down to 1; at 0 the tag was already cleared
        // above.
        boolean endBurst = remaining <= END_BURST_TICKS;            // final two seconds

        if ((startBurst || endBurst) && level instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123772_,
                    player.m_20185_(), player.m_20186_() + player.m_20206_() / 2.0F, player.m_20189_(),
                    3, 0.4, 0.5, 0.4, 0.15);
        }
    }

    /** Whether the hat's ocean pearl is still running. */
    public static boolean isActive(ItemStack hat, Level level) {
        // Uses strict greater-than, so the pearl counts as inactive from the exact end tick
        // onward.
        return hat.m_41782_() && hat.m_41783_().m_128441_(TAG_PEARL_END)
                && hat.m_41783_().m_128454_(TAG_PEARL_END) > level.m_46467_();
    }

    /** Returns how visible the pearl overlay should be (1 = solid, 0 = gone). */
    public static float getFadeAlpha(ItemStack stack, Level level) {
        // A missing tag or a null level yields 0, which hides the overlay.
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_(TAG_PEARL_END) || level == null) return 0f;
        long remaining = stack.m_41783_().m_128454_(TAG_PEARL_END) - level.m_46467_();
        if (remaining <= 0) return 0f;
        if (remaining > FADE_TICKS) return 1f;
        // With 30 ticks remaining, the alpha is 30 / 60 = 0.5.
        return remaining / (float) FADE_TICKS;
    }
}
