// Stand-in for RudolphCore's RudolphCore.api.CosmeticArmorAPI.
package RudolphCore.api;

import java.util.EnumMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class CosmeticArmorAPI {
    /** Each player's cosmetic armor slots. */
    public static final Map<Player, Map<EquipmentSlot, ItemStack>> COSMETIC = new WeakHashMap<>();
    /** How many times each player's cosmetic armor was marked changed. */
    public static final Map<Player, Integer> CHANGED = new WeakHashMap<>();

    public static ItemStack findWorn(Player player, EquipmentSlot slot, Predicate<ItemStack> filter) {
        ItemStack armor = player.m_6844_(slot), cosmetic = COSMETIC.getOrDefault(player, new EnumMap<>(EquipmentSlot.class)).getOrDefault(slot, ItemStack.f_41583_);
        return !armor.m_41619_() && filter.test(armor) ? armor : !cosmetic.m_41619_() && filter.test(cosmetic) ? cosmetic : ItemStack.f_41583_;
    }

    public static void markChanged(Player player) { CHANGED.merge(player, 1, Integer::sum); }
}
