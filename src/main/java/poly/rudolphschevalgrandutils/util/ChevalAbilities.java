/*
 * Finds the Cheval Grand hat or boots a player wears, through RudolphCore's cosmetic armor lookup
 * for a single equipment slot.
 */
package poly.rudolphschevalgrandutils.util;

import RudolphCore.api.CosmeticArmorAPI;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import poly.rudolphschevalgrandutils.item.ChevalGrandHatItem;

public final class ChevalAbilities {
    private ChevalAbilities() {
    }

    /**
     * Matches only a HEAD-slot stack whose item is a ChevalGrandHatItem.Helmet; findWorn decides
     * the result when none matches.
     */
    public static ItemStack findHat(Player player) {
        return CosmeticArmorAPI.findWorn(player, EquipmentSlot.HEAD,
                s -> s.m_41720_() instanceof ChevalGrandHatItem.Helmet);
    }

    public static ItemStack findBoots(Player player) {
        return CosmeticArmorAPI.findWorn(player, EquipmentSlot.FEET,
                s -> s.m_41720_() instanceof ChevalGrandHatItem.Boots);
    }
}
