/*
 * Loads the mod as a client and checks, in order, the registered item, entity and particle ids,
 * that the tab lists every registered item in registry order, both config files with their types,
 * and the gloves' cauldron interaction.
 */
package poly.rudolphschevalgrandutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import host.Loader;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import poly.rudolphschevalgrandutils.init.ModItems;
import poly.rudolphschevalgrandutils.init.ModTabs;

class LoadTest {
    @Test
    void loadingRegistersItemsEntitiesParticleTabConfigsAndTheGloveWash() throws Exception {
        // A client load is needed so that the client config file is registered alongside the
        // common one.
        Loader.load(Dist.CLIENT);
        List<String> items = List.of("cheval_grand_hat_helmet", "cheval_grand_hat_boots", "ocean_pearls", "red_ball", "baseball", "baseball_bat", "gloves");
        // Only the path of each id is compared, so the namespace is checked here only for the
        // particle.
        assertEquals(items, ForgeRegistries.ITEMS.entries.keySet().stream().map(ResourceLocation::m_135815_).toList());
        assertEquals(List.of("red_ball", "baseball"), ForgeRegistries.ENTITY_TYPES.entries.keySet().stream().map(ResourceLocation::m_135815_).toList());
        assertEquals(List.of("rudolphchevalgrandutil:bat_ring"), ForgeRegistries.PARTICLE_TYPES.entries.keySet().stream().map(Object::toString).toList());
        assertEquals(List.copyOf(ForgeRegistries.ITEMS.entries.values()), ModTabs.CHEVAL_TAB.get().m_261235_().stream().map(ItemStack::m_41720_).toList());
        assertEquals(List.of("rudolphchevalgrandutil-common.toml COMMON", "rudolphchevalgrandutil-client.toml CLIENT"),
                ModLoadingContext.get().configs.stream().map(c -> c.fileName() + " " + c.type()).toList());
        // assertSame demands that the very f_175615_ object is stored for the gloves in f_175607_,
        // not an equal copy.
        assertSame(CauldronInteraction.f_175615_, CauldronInteraction.f_175607_.get(ModItems.GLOVES.get()));
    }
}
