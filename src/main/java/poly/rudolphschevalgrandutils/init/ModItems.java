/*
 * Registers the mod's seven items in a deferred item register under the same namespace as the
 * entity and tab registers. Each entry supplies a constructor reference, so an item is created
 * only when the register fires. ModTabs reads these RegistryObjects through get(), which only
 * works after registration has run.
 */
package poly.rudolphschevalgrandutils.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import poly.rudolphschevalgrandutils.item.BaseballBatItem;
import poly.rudolphschevalgrandutils.item.BaseballItem;
import poly.rudolphschevalgrandutils.item.ChevalGrandHatItem;
import poly.rudolphschevalgrandutils.item.GlovesItem;
import poly.rudolphschevalgrandutils.item.OceanPearlsItem;
import poly.rudolphschevalgrandutils.item.RedBallItem;

public class ModItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "rudolphchevalgrandutil");

    /**
     * Helmet and boots are separate nested classes of ChevalGrandHatItem, each registered as its
     * own item.
     */
    public static final RegistryObject<Item> CHEVAL_GRAND_HAT_HELMET = REGISTRY.register("cheval_grand_hat_helmet", ChevalGrandHatItem.Helmet::new);
    public static final RegistryObject<Item> CHEVAL_GRAND_HAT_BOOTS = REGISTRY.register("cheval_grand_hat_boots", ChevalGrandHatItem.Boots::new);

    public static final RegistryObject<Item> OCEAN_PEARLS = REGISTRY.register("ocean_pearls", OceanPearlsItem::new);

    /**
     * These ids repeat the names of the entity types in ModEntities, which is allowed because
     * items and entity types live in separate registries.
     */
    public static final RegistryObject<Item> RED_BALL = REGISTRY.register("red_ball", RedBallItem::new);
    public static final RegistryObject<Item> BASEBALL = REGISTRY.register("baseball", BaseballItem::new);
    public static final RegistryObject<Item> BASEBALL_BAT = REGISTRY.register("baseball_bat", BaseballBatItem::new);
    /**
     * BaseballItem checks for this item in the other hand to scale throw power.
     */
    public static final RegistryObject<Item> GLOVES = REGISTRY.register("gloves", GlovesItem::new);
}
