/*
 * Sets up the mod when it loads. The constructor registers the server and client configs, attaches
 * the item, entity, particle and tab registries to the mod event bus, and subscribes commonSetup.
 * commonSetup then queues one change to the cauldron interaction tables, which needs the gloves
 * item that the item registry provides.
 */
package poly.rudolphschevalgrandutils;

import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import poly.rudolphschevalgrandutils.config.ChevalClientConfig;
import poly.rudolphschevalgrandutils.config.ChevalConfig;
import poly.rudolphschevalgrandutils.init.ModEntities;
import poly.rudolphschevalgrandutils.init.ModItems;
import poly.rudolphschevalgrandutils.init.ModParticles;
import poly.rudolphschevalgrandutils.init.ModTabs;

/**
 * Entry point. Registration is delegated to {@code init/Mod*} classes.
 */
@Mod("rudolphchevalgrandutil")
public class ChevalGrandUtilsMod {
    public static final String MODID = "rudolphchevalgrandutil";

    public ChevalGrandUtilsMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        ChevalConfig.register();
        ChevalClientConfig.register();

        ModItems.REGISTRY.register(bus);
        ModEntities.REGISTRY.register(bus);
        ModParticles.REGISTRY.register(bus);
        ModTabs.REGISTRY.register(bus);

        // commonSetup runs later in the load cycle, after the registries have filled.
        bus.addListener(this::commonSetup);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Cheval gloves can be washed like any other leather armor in a water cauldron.
        event.enqueueWork(() -> CauldronInteraction.f_175607_
                .put(ModItems.GLOVES.get(), CauldronInteraction.f_175615_));
    }
}
