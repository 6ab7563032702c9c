// The host's loading step (stubs/): what FML does for the one mod on the classpath, once per JVM.
package host;

import java.net.URI;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class Loader {
    private static Dist loaded;

    private Loader() { }

    /**
     * Finds the mod by its META-INF/mods.toml, constructs its @Mod class, registers its event
     * subscribers for the dist (in class name order), then fires the registry, setup and (client) registration events.
     * Only the first call loads; it returns the dist the mod was loaded for.
     */
    public static synchronized Dist load(Dist dist) throws Exception {
        if (loaded != null) return loaded;
        loaded = dist;
        URI toml = Loader.class.getClassLoader().getResource("META-INF/mods.toml").toURI();
        if (toml.getScheme().equals("jar")) FileSystems.newFileSystem(toml, Map.of());
        Path root = Path.of(toml).getParent().getParent();
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(Path.of(toml)));
        String modId = id.find() ? id.group(1) : null;
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class")).sorted()::iterator) {
                String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.').replaceAll("\\.class$", "");
                try { classes.add(Class.forName(name, false, Loader.class.getClassLoader())); } catch (LinkageError | ClassNotFoundException e) { /* not loadable here */ }
            }
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) c.getConstructor().newInstance();
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s != null && s.modid().equals(modId) && Arrays.asList(s.value()).contains(dist)) (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        // Forge posts one RegisterEvent for each registry, naming that registry in each; here a
        // single event is posted.
        modBus.post(new RegisterEvent());
        // FML also posts construction, inter-mod and load-complete events, which this step does
        // not post.
        modBus.post(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            // Forge also posts the block colour, key mapping and other client registration events,
            // which are not posted here.
            for (Event e : List.of(new RegisterClientReloadListenersEvent(), new EntityRenderersEvent.RegisterRenderers(), new EntityRenderersEvent.RegisterLayerDefinitions(),
                    new RegisterParticleProvidersEvent(), new RegisterColorHandlersEvent.Item(), new FMLClientSetupEvent())) modBus.post(e);
        }
        return dist;
    }
}
