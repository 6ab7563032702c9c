package poly.rudolphschevalgrandutils.events;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import poly.rudolphschevalgrandutils.config.ChevalConfig;
import poly.rudolphschevalgrandutils.util.ChevalAbilities;

/** Hat ocean-pearl effects: Luck, underwater breathing, and boosted fishing output. */
@Mod.EventBusSubscriber(modid = "rudolphchevalgrandutil")
public class ChevachiEvent {

    /** While an ocean pearl is active: grant Luck and refill oxygen underwater. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;

        ItemStack hat = ChevalAbilities.findHat(player);
        // Both the hat and a running pearl are required. Losing either one removes the Luck in the
        // else branch.
        boolean active = !hat.m_41619_() && ChevachiChange.isActive(hat, player.m_9236_());

        MobEffectInstance luck = player.m_21124_(MobEffects.f_19621_);
        if (active) {
            int maxAmp = ChevalConfig.PEARL_LUCK_AMPLIFIER.get();
            // A missing Luck is added. An existing infinite Luck with a different amplifier is
            // replaced, so a config change takes effect. Any other Luck is left alone.
            if (luck == null || (luck.m_267577_() && luck.m_19564_() != maxAmp)) {
                // Duration -1 means infinite.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19621_,
                        -1, maxAmp, false, false, true));
            }
            // Endless underwater breathing (refill every tick while submerged).
            if (player.m_204029_(FluidTags.f_13131_)
                    && player.m_20146_() < player.m_6062_()) {
                // Air rises by 1 a tick, giving back the point lost each tick under water, and never
                // goes past the value compared against.
                player.m_20301_(player.m_20146_() + 1);
            }
        } else if (luck != null && luck.m_267577_()) {
            // Remove the infinite Luck granted while active.
            player.m_21195_(MobEffects.f_19621_);
        }
    }

    /** While active: multiply fishing output by the configured multiplier. */
    @SubscribeEvent
    public static void onItemFished(ItemFishedEvent event) {
        Player player = event.getEntity();
        ItemStack hat = ChevalAbilities.findHat(player);
        if (hat.m_41619_() || !ChevachiChange.isActive(hat, player.m_9236_())) return;

        // Example: a drop of 4 with multiplier 3 becomes 12, unless the max stack size is lower.
        // Items that stack to 1 stay at 1.
        int mult = ChevalConfig.FISHING_MULTIPLIER.get();
        for (ItemStack drop : event.getDrops()) {
            // Capped at the max stack size.
            drop.m_41764_(Math.min(drop.m_41741_(), drop.m_41613_() * mult));
        }
    }
}
