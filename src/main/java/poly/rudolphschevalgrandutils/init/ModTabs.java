/*
 * Builds one creative tab that shows every item from ModItems. The tab's title is a single
 * character styled with RL.of("rudolphchevalgrandutil", "tab") and colour 0xFFFFFF. The whole
 * builder sits in a supplier, so ModItems entries are read only when the tab is built and its icon
 * and contents are evaluated.
 */
package poly.rudolphschevalgrandutils.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import poly.rudolphschevalgrandutils.util.RL;

public class ModTabs {
    /**
     * Uses the same namespace as the item and entity registers.
     */
    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "rudolphchevalgrandutil");

    private static final Component TITLE = Component.m_237119_()
            .m_7220_(Component.m_237113_("\ue000").m_130948_(
                    Style.f_131099_.m_131150_(RL.of("rudolphchevalgrandutil", "tab")).m_178520_(0xFFFFFF)
            ));

    public static final RegistryObject<CreativeModeTab> CHEVAL_TAB = REGISTRY.register("cheval_grand_utils",
            () -> CreativeModeTab.builder().m_257941_(TITLE)
                    .m_257737_(() -> new ItemStack(ModItems.CHEVAL_GRAND_HAT_HELMET.get()))
                    .withLabelColor(-1)
                    .m_257501_((pParameters, pOutput) -> {
                        // Items appear in this order, and an item registered in ModItems but not
                        // added here does not show in the tab.
                        pOutput.m_246326_(ModItems.CHEVAL_GRAND_HAT_HELMET.get());
                        pOutput.m_246326_(ModItems.CHEVAL_GRAND_HAT_BOOTS.get());
                        pOutput.m_246326_(ModItems.OCEAN_PEARLS.get());
                        pOutput.m_246326_(ModItems.RED_BALL.get());
                        pOutput.m_246326_(ModItems.BASEBALL.get());
                        pOutput.m_246326_(ModItems.BASEBALL_BAT.get());
                        pOutput.m_246326_(ModItems.GLOVES.get());
                    }).m_257652_());
}
