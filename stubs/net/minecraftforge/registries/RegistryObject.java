// Stand-in for Forge's net.minecraftforge.registries.RegistryObject.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final Supplier<? extends T> factory;
    private T value;

    RegistryObject(ResourceLocation id, Supplier<? extends T> factory) { this.id = id; this.factory = factory; }
    public ResourceLocation getId() { return id; }
    public T get() { if (value == null) throw new NullPointerException("Registry Object not present: " + id); return value; }
    /**
     * Runs the factory again on each call, while Forge looks the value up in the registry.
     */
    T create() { return value = factory.get(); }
}
