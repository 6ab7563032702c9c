// Stand-in for Forge's net.minecraftforge.registries.DeferredRegister.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final Map<ResourceLocation, T> registry;
    private final String modid;
    private final List<RegistryObject<T>> entries = new ArrayList<>();

    private DeferredRegister(Map<ResourceLocation, T> registry, String modid) { this.registry = registry; this.modid = modid; }
    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return new DeferredRegister<>(registry.entries, modid); }
    /**
     * Ignores the key, so entries go into a private map that no other code sees.
     */
    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) { return new DeferredRegister<>(new LinkedHashMap<>(), modid); }
    /**
     * Repeated names are allowed here, while Forge throws on a duplicate registration.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> factory) { RegistryObject<I> o = new RegistryObject<>(new ResourceLocation(modid, name), factory); entries.add((RegistryObject<T>) o); return o; }
    public List<RegistryObject<T>> getEntries() { return entries; }
    /** Creates the entries when the registry event fires on the bus. */
    public void register(IEventBus bus) { bus.addListener((RegisterEvent e) -> entries.forEach(o -> registry.put(o.getId(), o.create()))); }
}
