/*
 * Client-only subscriber on the mod event bus. It starts the Punchy Moves bridge and registers the
 * hat's item-model predicate, the bat ring particle provider, the boots' layer definition,
 * renderers for the two thrown balls, the gloves' tint and a reload listener. The reload listener
 * empties the caches of the model and render classes so they rebuild on next use. Each handler
 * only registers; the drawing happens in the classes it names.
 */
package poly.rudolphschevalgrandutils.client;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import poly.rudolphschevalgrandutils.ChevalGrandUtilsMod;
import poly.rudolphschevalgrandutils.client.model.ChevalHatModel;
import poly.rudolphschevalgrandutils.client.model.ModelChevachIBoots;
import poly.rudolphschevalgrandutils.client.render.BatRingParticle;
import poly.rudolphschevalgrandutils.client.render.GloveHandRenderer;
import poly.rudolphschevalgrandutils.client.render.GloveModel;
import poly.rudolphschevalgrandutils.client.render.ThrownBallRenderer;
import poly.rudolphschevalgrandutils.compat.PunchyMovesBridge;
import poly.rudolphschevalgrandutils.events.ChevachiChange;
import poly.rudolphschevalgrandutils.init.ModEntities;
import poly.rudolphschevalgrandutils.init.ModItems;
import poly.rudolphschevalgrandutils.init.ModParticles;
import poly.rudolphschevalgrandutils.util.RL;

@Mod.EventBusSubscriber(modid = ChevalGrandUtilsMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    /**
     * Both tasks are queued on the main thread because item property registration is not done from
     * the parallel setup threads.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the bridge setup to the main thread once parallel client setup
        // finishes.
        event.enqueueWork(PunchyMovesBridge::init);

        // Item model predicate: 1 while the hat's Chevachi change is active.
        event.enqueueWork(() ->
                ItemProperties.register(ModItems.CHEVAL_GRAND_HAT_HELMET.get(),
                        RL.of("rudolphchevalgrandutil", "pearl_active"),
                        (stack, level, entity, seed) ->
                                level != null && ChevachiChange.isActive(stack, level) ? 1.0F : 0.0F));
    }

    /**
     * The provider is built once with the loaded sprite set, and every ring it spawns shares that
     * set.
     */
    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ModParticles.BAT_RING.get(), BatRingParticle.Provider::new);
    }

    /**
     * The layer must be registered here so the boots' model can be baked from LAYER_LOCATION
     * later.
     */
    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The boots' armor model is baked from this layer.
        event.registerLayerDefinition(ModelChevachIBoots.LAYER_LOCATION, ModelChevachIBoots::createBodyLayer);
    }

    /**
     * Both balls use the same renderer type. Each gets a supplier that makes a fresh stack of its
     * own item, so the entity is drawn as that item.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The generic type is inferred from the entity type, so the red ball and the baseball need
        // no casts.
        event.registerEntityRenderer(ModEntities.RED_BALL.get(), ctx ->
                new ThrownBallRenderer<>(ctx, () -> new ItemStack(ModItems.RED_BALL.get())));
        event.registerEntityRenderer(ModEntities.BASEBALL.get(), ctx ->
                new ThrownBallRenderer<>(ctx, () -> new ItemStack(ModItems.BASEBALL.get())));
    }

    /**
     * Any tint index other than 0 returns 0xFFFFFFFF, white, so the other layers stay uncoloured.
     * The cast holds only while GLOVES is a DyeableLeatherItem.
     */
    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        // Gloves tint layer 0 with their dye color.
        event.register((stack, tintIndex) -> tintIndex == 0
                        ? ((DyeableLeatherItem) stack.m_41720_()).m_41121_(stack)
                        : 0xFFFFFFFF,
                ModItems.GLOVES.get());
    }

    /** Drop client caches when resources reload (e.g. pressing F3+T). */
    @SubscribeEvent
    public static void registerReloadListeners(RegisterClientReloadListenersEvent event) {
        // One listener empties all four caches, and each rebuilds from the new resources the next
        // time it is used. Any further cache of resource-derived models needs its own clear call
        // here.
        event.registerReloadListener((ResourceManagerReloadListener) manager -> {
            ChevachiTextureBlend.clear();
            ChevalHatModel.clear();
            GloveHandRenderer.clear();
            GloveModel.clear();
        });
    }
}
