/*
 * When a new entity joins a server level, arrows (except ThrownBall and tridents) and thrown
 * potions shot by a player holding GlovesItem in either hand get their velocity scaled by the
 * configured multiplier. Arrows also get their base damage divided by the same factor.
 */
package poly.rudolphschevalgrandutils.events;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import poly.rudolphschevalgrandutils.config.ChevalConfig;
import poly.rudolphschevalgrandutils.entity.ThrownBall;
import poly.rudolphschevalgrandutils.item.GlovesItem;

/** Amplifies projectiles shot by a player holding gloves in either hand. */
@Mod.EventBusSubscriber(modid = "rudolphchevalgrandutil")
public class GloveProjectileEvents {

    @SubscribeEvent
    public static void onProjectileJoin(EntityJoinLevelEvent event) {
        // Entities reloaded from disk are skipped, so a projectile is boosted only when first
        // spawned and not again on each load.
        if (event.getLevel().f_46443_ || event.loadedFromDisk()) return;

        Entity entity = event.getEntity();
        // ThrownBall and ThrownTrident are excluded even though they are AbstractArrow subtypes.
        if (!((entity instanceof AbstractArrow && !(entity instanceof ThrownBall) && !(entity instanceof ThrownTrident))
                || entity instanceof ThrownPotion)) {
            return;
        }

        // The cast holds because both accepted types are Projectile subclasses; an owner that is
        // not a player ends the handler.
        if (!(((Projectile) entity).m_19749_() instanceof Player player)) return;
        if (!(player.m_21205_().m_41720_() instanceof GlovesItem)
                && !(player.m_21206_().m_41720_() instanceof GlovesItem)) return;

        double mult = ChevalConfig.GLOVE_PROJECTILE_MULTIPLIER.get();
        // Multipliers at or below 1 leave the projectile untouched, so the gloves never slow
        // shots.
        if (mult <= 1.0) return;

        // With mult 2.0, a velocity of (1, 0.5, 0) becomes (2, 1, 0).
        entity.m_20256_(entity.m_20184_().m_82490_(mult));
        if (entity instanceof AbstractArrow arrow) {
            // Scale the base damage down so the multiplied velocity does not stack extra damage.
            arrow.m_36781_(arrow.m_36789_() / mult);
        }
    }
}
