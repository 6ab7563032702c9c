/*
 * Drinkable food item built by two factories that differ only in the food values and Speed
 * amplifier passed to one private constructor. Finishing use lets the superclass apply the food,
 * records the criteria trigger and stat for a server player, then returns an Items.f_42590_ stack
 * either as the result or into the inventory.
 */
package poly.rudolphschevalgrandutils.item;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/** Drinkable carrot juice; gives Speed on drink. */
public class CarrotJuiceItem extends Item {

    private static final int SPEED_TICKS = 600; // 30 seconds

    private CarrotJuiceItem(FoodProperties food) {
        super(new Item.Properties()
                .m_41487_(16)
                .m_41495_(Items.f_42590_)
                .m_41489_(food));
    }

    public static CarrotJuiceItem normal() {
        return new CarrotJuiceItem(new FoodProperties.Builder()
                .m_38760_(3)
                .m_38758_(0.6F)
                .effect(() -> new MobEffectInstance(MobEffects.f_19596_, SPEED_TICKS, 0), 1.0F)
                .m_38767_());
    }

    /**
     * Both numbers double those of normal (3 to 6, 0.6 to 1.2), and amplifier 1 gives one level
     * stronger Speed for the same 600 ticks.
     */
    public static CarrotJuiceItem golden() {
        return new CarrotJuiceItem(new FoodProperties.Builder()
                .m_38760_(6)
                .m_38758_(1.2F)
                .effect(() -> new MobEffectInstance(MobEffects.f_19596_, SPEED_TICKS, 1), 1.0F)
                .m_38767_());
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // The superclass runs first, so result already reflects the consumed item before the
        // criteria and stat are recorded.
        ItemStack result = super.m_5922_(stack, level, entity);
        if (entity instanceof ServerPlayer sp) {
            CriteriaTriggers.f_10592_.m_23682_(sp, stack);
            sp.m_36246_(Stats.f_12982_.m_12902_(this));
        }
        // When the last item is used up, the bottle takes the emptied stack's place instead of
        // being added to the inventory.
        if (result.m_41619_()) {
            return new ItemStack(Items.f_42590_);
        }
        // Otherwise the bottle goes to the inventory or is dropped when full. This is skipped
        // in creative mode.
        if (entity instanceof Player p && !p.m_150110_().f_35937_) {
            ItemStack bottle = new ItemStack(Items.f_42590_);
            if (!p.m_150109_().m_36054_(bottle)) {
                p.m_36176_(bottle, false);
            }
        }
        return result;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 40;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public SoundEvent m_6023_() {
        return SoundEvents.f_11970_;
    }

    @Override
    public SoundEvent m_6061_() {
        // Both sound overrides return the same event.
        return SoundEvents.f_11970_;
    }
}
