// The start (stubs/): loads the mod for the client through the host's loading step and prints what it registered.
package host;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import poly.rudolphschevalgrandutils.init.ModTabs;

public final class Example {
    public static void main(String[] args) throws Exception {
        Loader.load(Dist.CLIENT);
        ForgeRegistries.ITEMS.entries.forEach((id, item) -> System.out.println("item " + id + " (" + item.getClass().getSimpleName() + ")"));
        ForgeRegistries.ENTITY_TYPES.entries.keySet().forEach(id -> System.out.println("entity type " + id));
        ForgeRegistries.PARTICLE_TYPES.entries.keySet().forEach(id -> System.out.println("particle type " + id));
        CreativeModeTab tab = ModTabs.CHEVAL_TAB.get();
        System.out.println("creative tab " + ModTabs.CHEVAL_TAB.getId() + ", icon " + id(tab.m_40787_()));
        for (ItemStack s : tab.m_261235_()) System.out.println("  tab entry " + id(s));
        for (ModConfig c : ModLoadingContext.get().configs) {
            System.out.println("config " + c.fileName() + " (" + c.type() + ")");
            c.spec().values.forEach(v -> System.out.println("  " + v.path + " = " + v.defaultValue + (v.min == null ? "" : " [" + v.min + ", " + v.max + "]")));
        }
        Minecraft mc = Minecraft.m_91087_();
        ForgeRegistries.ENTITY_TYPES.entries.forEach((id, type) -> System.out.println("client: renderer for " + id + ": " + (mc.entityRenderers.containsKey(type) ? "yes" : "no")));
        mc.m_167973_().layers.keySet().forEach(l -> System.out.println("client: layer definition " + l.model() + "#" + l.layer()));
        ForgeRegistries.PARTICLE_TYPES.entries.forEach((id, type) -> System.out.println("client: particle provider for " + id + ": " + (mc.particleProviders.containsKey(type) ? "yes" : "no")));
        ForgeRegistries.ITEMS.entries.forEach((id, item) -> { if (mc.itemColors.containsKey(item)) System.out.println("client: item colour for " + id); });
        System.out.println("client: reload listeners " + mc.reloadListeners.size());
    }

    private static Object id(ItemStack stack) {
        return ForgeRegistries.ITEMS.entries.entrySet().stream().filter(e -> e.getValue() == stack.m_41720_()).findFirst().orElseThrow().getKey();
    }
}
