/*
 * Adds entities to a server level, ticks players and posts loot table load events to check the
 * gear handlers. These cover glove dye colour, glove boosts to arrows and potions, boots that lift
 * a sneaking player in water, and extra pools in village and shipwreck chests. The helpers
 * joinSpeed, rise and loot each set up one input, let the handlers act and reduce the outcome to a
 * number or a list of strings.
 */
package poly.rudolphschevalgrandutils.events;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import RudolphCore.api.CosmeticArmorAPI;
import host.Loader;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import poly.rudolphschevalgrandutils.entity.RedBallEntity;
import poly.rudolphschevalgrandutils.init.ModItems;

class GearEventsTest {
    ServerLevel level = new ServerLevel();
    ServerPlayer archer = new ServerPlayer(level);

    @BeforeEach
    void load() throws Exception {
        Loader.load(Dist.DEDICATED_SERVER);
    }

    ItemStack gloves() {
        return new ItemStack(ModItems.GLOVES.get());
    }

    AbstractArrow arrow(LivingEntity owner) {
        return new AbstractArrow(EntityType.Builder.<AbstractArrow>m_20704_(null, MobCategory.MISC).m_20712_("arrow"), owner, level) {
            protected ItemStack m_7941_() { return ItemStack.f_41583_; }
        };
    }

    double joinSpeed(Entity shot) {
        shot.m_20256_(new Vec3(0, 0, 2));
        level.m_7967_(shot);
        // Every shot starts at z speed 2, so a boosted one reads 2 × 1.3 = 2.6.
        return shot.m_20184_().f_82481_;
    }

    // vertical speed plus fall distance after one tick
    double rise(boolean water, boolean sneak, ItemStack worn, ItemStack cosmetic) {
        ServerPlayer p = new ServerPlayer(level);
        p.f_19798_ = water;
        p.shiftKeyDown = sneak;
        p.m_8061_(EquipmentSlot.FEET, worn);
        CosmeticArmorAPI.COSMETIC.put(p, Map.of(EquipmentSlot.FEET, cosmetic));
        p.m_20334_(0.2, -0.3, 0.1);
        // Starts at velocity (0.2, -0.3, 0.1) with fall distance 3, and x must stay 0.2. The sum
        // is -0.3 + 3 = 2.7 when neither the y speed nor the fall distance changes.
        p.f_19789_ = 3;
        level.m_7967_(p);
        p.m_8119_();
        assertEquals(0.2, p.m_20184_().f_82479_);
        return p.m_20184_().f_82480_ + p.f_19789_;
    }

    List<String> loot(String table) {
        LootTable t = new LootTable();
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(ResourceLocation.m_135820_(table), t));
        return t.pools.stream().map(p -> {
            LootItem e = (LootItem) p.entries.get(0);
            // Finds the item's registry path by identity. Each pool is read through its first
            // entry, first condition and first function, so the casts assume that shape.
            String item = ForgeRegistries.ITEMS.entries.entrySet().stream().filter(i -> i.getValue() == e.item).findFirst().get().getKey().m_135815_();
            return p.name + " " + ((ConstantValue) p.rolls).value() + " " + ((LootItemRandomChanceCondition) p.conditions.get(0)).probability
                    + " " + item + (e.functions.isEmpty() ? "" : " " + ((SetItemCountFunction) e.functions.get(0)).count);
        }).toList();
    }

    @Test
    void glovesShowTheirDyeColourOrTheDefault() {
        ItemStack gloves = gloves();
        DyeableLeatherItem item = (DyeableLeatherItem) gloves.m_41720_();
        // The default 0x956C29 comes back both with no tag and with an empty display tag.
        assertEquals(0x956C29, item.m_41121_(gloves));
        gloves.m_41698_("display");
        assertEquals(0x956C29, item.m_41121_(gloves));
        gloves.m_41698_("display").m_128405_("color", 0x3366FF);
        assertEquals(0x3366FF, item.m_41121_(gloves));
    }

    @Test
    void glovesSpeedUpAnArrowAndCutItsBaseDamage() {
        archer.m_21008_(InteractionHand.OFF_HAND, gloves());
        AbstractArrow arrow = arrow(archer);
        assertEquals(2.6, joinSpeed(arrow), 1e-9);
        // Base damage 2 is divided by the same 1.3, giving 2 / 1.3 ≈ 1.54.
        assertEquals(2 / 1.3, arrow.m_36789_(), 1e-9);
    }

    @Test
    void glovesBoostPotionsButNotBallsTridentsDiskLoadedOrGloveLessShots() {
        archer.m_21008_(InteractionHand.MAIN_HAND, gloves());
        assertEquals(2.6, joinSpeed(new ThrownPotion(level, archer)), 1e-9);
        // Tridents and red balls keep speed 2, and so do arrows from an armor stand holding gloves
        // or from a player without them.
        assertEquals(2, joinSpeed(new ThrownTrident(level, archer, ItemStack.f_41583_)));
        assertEquals(2, joinSpeed(new RedBallEntity(level, archer)));
        ArmorStand stand = new ArmorStand(level, 0, 0, 0);
        stand.m_21008_(InteractionHand.MAIN_HAND, gloves());
        assertEquals(2, joinSpeed(arrow(stand)));
        assertEquals(2, joinSpeed(arrow(new ServerPlayer(level))));
        AbstractArrow loaded = arrow(archer);
        // Posted with the loaded flag true, the join leaves base damage at 2.
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(loaded, level, true));
        assertEquals(2, loaded.m_36789_());
    }

    @Test
    void sneakingInWaterWithTheBootsRisesAtTheAscentSpeedWithBubblesOnEvenTicks() {
        ItemStack boots = new ItemStack(ModItems.CHEVAL_GRAND_HAT_BOOTS.get());
        // With the boots worn the result is 0.45 rather than 2.7, and no particle appears on the
        // first tick.
        assertEquals(0.45, rise(true, true, boots, ItemStack.f_41583_));
        assertEquals(List.of(), level.particles);
        // entities.get(0) is the player that rise added, and its second tick adds one particle of
        // type f_123795_.
        level.entities.get(0).m_8119_();
        assertEquals(List.of(ParticleTypes.f_123795_), level.particles);
    }

    @Test
    void bootsWorkOnlyWhenWornOrCosmeticInWaterWhileSneaking() {
        ItemStack boots = new ItemStack(ModItems.CHEVAL_GRAND_HAT_BOOTS.get()), none = ItemStack.f_41583_;
        // Cosmetic boots in the CosmeticArmorAPI map act like worn ones. Leaving out the water,
        // the sneaking or the boots gives 2.7.
        assertEquals(0.45, rise(true, true, none, boots));
        assertEquals(2.7, rise(false, true, boots, none));
        assertEquals(2.7, rise(true, false, boots, none));
        assertEquals(2.7, rise(true, true, none, none));
    }

    @Test
    void villageAndShipwreckChestsGetTheModsPools() {
        // Each string is pool name, rolls, chance, item path and, when set, the count. The village
        // house gets red balls and baseballs at 0.35, 1 to 3 each.
        assertEquals(List.of("rudolphchevalgrandutil_red_ball 1.0 0.35 red_ball UniformGenerator[min=1.0, max=3.0]",
                "rudolphchevalgrandutil_baseball 1.0 0.35 baseball UniformGenerator[min=1.0, max=3.0]"), loot("minecraft:chests/village/village_plains_house"));
        // Shipwreck treasure gets the hat and boots at 0.04 with no count function, and ocean
        // pearls at 0.35 for 1 to 2.
        assertEquals(List.of("rudolphchevalgrandutil_cheval_hat 1.0 0.04 cheval_grand_hat_helmet",
                "rudolphchevalgrandutil_cheval_boots 1.0 0.04 cheval_grand_hat_boots",
                "rudolphchevalgrandutil_ocean_pearls 1.0 0.35 ocean_pearls UniformGenerator[min=1.0, max=2.0]"), loot("minecraft:chests/shipwreck_treasure"));
    }

    @Test
    void allShipwreckChestsMatchAndOtherTablesAreUntouched() {
        List<String> treasure = loot("minecraft:chests/shipwreck_treasure");
        // The supply and map chests get the same pools. A table with the same path in another
        // namespace, and the desert pyramid, get none.
        assertEquals(treasure, loot("minecraft:chests/shipwreck_supply"));
        assertEquals(treasure, loot("minecraft:chests/shipwreck_map"));
        assertEquals(List.of(), loot("othermod:chests/village/village_plains_house"));
        assertEquals(List.of(), loot("minecraft:chests/desert_pyramid"));
    }
}
