package poly.rudolphschevalgrandutils.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Particle types, under the same "rudolphchevalgrandutil" namespace as the items.
 */
public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "rudolphchevalgrandutil");

    /** The ring shown where a bat meets the ball. */
    public static final RegistryObject<SimpleParticleType> BAT_RING = REGISTRY.register("bat_ring", () -> new SimpleParticleType(false));
}
