package poly.rudolphschevalgrandutils.compat;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import poly.rudolphschevalgrandutils.item.BallItem;
import poly.rudolphschevalgrandutils.item.BaseballBatItem;

/**
 * Bridge to Punchy Moves.
 *
 * <p>{@link #init()} reflectively registers a reader with
 * {@code punchymoves.api.client.AnimationIntent} that reports SPECIAL_ACTION
 * while a bat or ball is in use, UNSPECIFIED otherwise.</p>
 *
 * <p>On a detected bat hit the player's item use is stopped for a short hold;
 * remote players resume using the bat afterwards, and the local player's
 * use key is blocked while the hold lasts.</p>
 */
@Mod.EventBusSubscriber(
        modid = "rudolphchevalgrandutil",
        bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT)
public final class PunchyMovesBridge {

    private PunchyMovesBridge() {}

    /** Ticks a detected hit keeps the use stopped. */
    private static final int HOLD_TICKS = 15;

    /**
     * One hold per player; hand is the hand given at the hit, used to restart use for remote
     * players.
     */
    private static final class Pending {
        int ticksLeft = HOLD_TICKS;
        InteractionHand hand;
    }

    /**
     * Weak keys let players who leave drop out without explicit removal.
     */
    private static final Map<Player, Pending> PENDING = new WeakHashMap<>();

    private static AutoCloseable registration;

    public static void init() {
        // Registers at most once; after a failure registration stays null, so a later call tries
        // again.
        if (registration != null || !ModCompat.punchyMovesLoaded()) {
            return;
        }
        try {
            Class<?> registry = Class.forName("punchymoves.api.client.AnimationIntent");
            Class<?> kind = Class.forName("punchymoves.api.client.AnimationIntent$Kind");
            Object special = Enum.valueOf(kind.asSubclass(Enum.class), "SPECIAL_ACTION");
            Object unspecified = Enum.valueOf(kind.asSubclass(Enum.class), "UNSPECIFIED");
            // Report a special action while a bat or ball is in use.
            Method register = registry.getMethod("register", Function.class);
            // The reader checks live use state on every call, independent of any pending hold.
            Function<AbstractClientPlayer, Object> reader = player ->
                    isSpecial(player) ? special : unspecified;
            // The returned handle is kept only to mark registration as done.
            registration = (AutoCloseable) register.invoke(null, reader);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            registration = null;
        }
    }

    private static boolean isSpecial(AbstractClientPlayer player) {
        if (!player.m_6117_()) {
            return false;
        }
        ItemStack use = player.m_21211_();
        return use.m_41720_() instanceof BaseballBatItem || use.m_41720_() instanceof BallItem;
    }

    private static boolean active() {
        return ModCompat.punchyMovesLoaded();
    }

    /** @return true if the hit started a hold for {@code player}. */
    static boolean onBatHit(Player player, InteractionHand hand) {
        // A player already in a hold is not held again, so repeated swings never extend it.
        if (!active() || PENDING.containsKey(player)) {
            return false;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (player == mc.f_91074_ && mc.f_91066_.m_92176_().m_90612_()) {
            // The local player in first person is left alone.
            return false;
        }
        Pending p = new Pending();
        p.hand = hand;
        PENDING.put(player, p);
        if (player == mc.f_91074_) {
            // Only the local player opens the signal window, sized to the hold.
            BatHitSignal.mark(player, HOLD_TICKS);
        }
        player.m_5810_();
        return true;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The isEmpty check skips the map lookup on ticks with no holds.
        if (event.phase != TickEvent.Phase.START || !event.player.m_9236_().f_46443_ || PENDING.isEmpty()) {
            return;
        }
        Player player = event.player;
        Pending p = PENDING.get(player);
        // Counts down from 15: ticksLeft reaches 0 on the 15th START tick after the hit, which
        // ends the hold.
        if (p == null || --p.ticksLeft > 0) {
            return;
        }
        PENDING.remove(player);
        // Remote players resume using the bat once the hold ends.
        if (!(player instanceof LocalPlayer) && !player.m_6117_()
                && player.m_21120_(p.hand).m_41720_() instanceof BaseballBatItem) {
            player.m_6672_(p.hand);
        }
    }

    @SubscribeEvent
    public static void onUseKey(InputEvent.InteractionKeyMappingTriggered event) {
        // Only use-key clicks are blocked, and only while the local player has a pending hold.
        if (!event.isUseItem() || PENDING.isEmpty()) {
            return;
        }
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null && PENDING.containsKey(player)) {
            // Cancelled without an arm swing, as in BatClickGuard.
            event.setCanceled(true);
            event.setSwingHand(false);
        }
    }
}
