/*
 * Every loot table load from the minecraft namespace is checked by path. Village chest tables get
 * two ball pools at the village chance with 1 to 3 items each. The three shipwreck tables get hat
 * and boots pools at the shipwreck chance and a pearl pool at its own chance with 1 to 2 items.
 * pool builds each as a single-roll pool gated by a random-chance condition.
 */
package poly.rudolphschevalgrandutils.events;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import poly.rudolphschevalgrandutils.config.ChevalConfig;
import poly.rudolphschevalgrandutils.init.ModItems;

/** Injects balls and cosmetic set items into vanilla village and shipwreck chest loot tables. */
@Mod.EventBusSubscriber(modid = "rudolphchevalgrandutil")
public class LootInjection {

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        ResourceLocation name = event.getName();
        // Tables from other namespaces are left alone.
        if (!"minecraft".equals(name.m_135827_())) return;
        String path = name.m_135815_();

        // A prefix match catches every village chest table under that folder.
        if (path.startsWith("chests/village/")) {
            double p = ChevalConfig.VILLAGE_BALL_CHANCE.get();
            // Each item has its own pool, so both rolls are independent and a chest can get
            // neither, one, or both.
            event.getTable().addPool(pool("red_ball", ModItems.RED_BALL.get(), p, 1, 3));
            event.getTable().addPool(pool("baseball", ModItems.BASEBALL.get(), p, 1, 3));
        } else if (path.equals("chests/shipwreck_treasure")
                || path.equals("chests/shipwreck_supply")
                || path.equals("chests/shipwreck_map")) {
            double p = ChevalConfig.SHIPWRECK_CHANCE.get();
            event.getTable().addPool(pool("cheval_hat", ModItems.CHEVAL_GRAND_HAT_HELMET.get(), p, 1, 1));
            event.getTable().addPool(pool("cheval_boots", ModItems.CHEVAL_GRAND_HAT_BOOTS.get(), p, 1, 1));
            event.getTable().addPool(pool("ocean_pearls", ModItems.OCEAN_PEARLS.get(),
                    ChevalConfig.SHIPWRECK_PEARL_CHANCE.get(), 1, 2));
        }
    }

    /**
     * Builds one pool for one item, with exactly one roll, kept only if the random chance passes.
     */
    private static LootPool pool(String poolName, Item item, double chance, int min, int max) {
        LootPoolSingletonContainer.Builder<?> entry = LootItem.m_79579_(item);
        // When min equals max no count function is added, so (1, 1) yields a single item, while
        // (1, 3) picks 1 to 3 uniformly.
        if (max > min) entry.m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(min, max)));
        return LootPool.m_79043_()
                .name("rudolphchevalgrandutil_" + poolName)
                .m_165133_(ConstantValue.m_165692_(1.0F))
                .m_79080_(LootItemRandomChanceCondition.m_81927_((float) chance))
                .m_79076_(entry)
                .m_79082_();
    }
}
