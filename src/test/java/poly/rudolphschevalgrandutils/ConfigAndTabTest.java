/*
 * Loads the mod as a dedicated server and checks the creative tab's title glyph, icon and item
 * order, then the path, default and range of every entry in both config files.
 */
package poly.rudolphschevalgrandutils;

import static java.util.stream.Collectors.joining;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Stream;

import host.Loader;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

import poly.rudolphschevalgrandutils.init.ModItems;
import poly.rudolphschevalgrandutils.init.ModTabs;

class ConfigAndTabTest {
    @Test
    void theTabShowsTheGlyphInTheTabFontTheHatIconAndTheSevenItemsInOrder() throws Exception {
        Loader.load(Dist.DEDICATED_SERVER);
        CreativeModeTab tab = ModTabs.CHEVAL_TAB.get();
        // The glyph is the title's first sibling component, and both casts assume the title is
        // built as a MutableComponent.
        MutableComponent glyph = (MutableComponent) ((MutableComponent) tab.m_40786_()).siblings.get(0);
        // Integer.toHexString drops leading zeros and prints no alpha bits here, so a plain white
        // colour of 0xFFFFFF reads as ffffff.
        assertEquals("\ue000 rudolphchevalgrandutil:tab ffffff", glyph.text + " " + glyph.style.font + " " + Integer.toHexString(glyph.style.color));
        assertEquals(ModItems.CHEVAL_GRAND_HAT_HELMET.get(), tab.m_40787_().m_41720_());
        // Compared as lists, so the tab must show exactly these seven items in this order, with no
        // duplicates.
        assertEquals(Stream.of(ModItems.CHEVAL_GRAND_HAT_HELMET, ModItems.CHEVAL_GRAND_HAT_BOOTS, ModItems.OCEAN_PEARLS, ModItems.RED_BALL,
                ModItems.BASEBALL, ModItems.BASEBALL_BAT, ModItems.GLOVES).map(RegistryObject::get).toList(), tab.m_261235_().stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void theCommonFileHasHatBootsBallsAndLootSectionsWithRangesAndTheClientFileCompat() throws Exception {
        Loader.load(Dist.DEDICATED_SERVER);
        // Each entry prints as path=default min-max, and the two boolean client entries carry no
        // range, so both bounds print as null. The lists are compared whole, so the order of the
        // files and of the entries within each file matters too.
        assertEquals(List.of("rudolphchevalgrandutil-common.toml: hat.pearlDurationSeconds=1200 5-86400, hat.pearlLuckAmplifier=2 0-9,"
                + " hat.fishingMultiplier=3 1-10, boots.ascentSpeed=0.45 0.05-2.0, balls.throwSpeed=1.8 0.2-10.0,"
                + " balls.maxBallSpeed=6.0 0.5-20.0, balls.baseballDamage=5.0 0.0-100.0, balls.gloveMultiplier=1.5 1.0-10.0,"
                + " balls.batMultiplier=2.0 1.0-10.0, balls.maxPower=4.0 1.0-20.0, balls.redballKnockback=0.4 0.0-5.0,"
                + " balls.batReach=1.5 0.5-4.0, balls.gloveProjectileMultiplier=1.3 1.0-3.0, loot.villageBallChance=0.35 0.0-1.0,"
                + " loot.shipwreckChance=0.04 0.0-1.0, loot.shipwreckPearlChance=0.35 0.0-1.0",
                "rudolphchevalgrandutil-client.toml: compat.yieldToPunchy=true null-null, compat.punchyAnimatesGloves=true null-null"),
                ModLoadingContext.get().configs.stream().map(c -> c.fileName() + ": " + c.spec().values.stream()
                        .map(v -> v.path + "=" + v.defaultValue + " " + v.min + "-" + v.max).collect(joining(", "))).toList());
    }
}
