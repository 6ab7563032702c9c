// Stand-in for Minecraft's net.minecraft.world.item.Item.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class Item implements ItemLike {
    final int maxStackSize, maxDamage;
    /** The client extensions, made once by initializeClient (the host's render properties). */
    public IClientItemExtensions renderProperties;

    public Item(Properties properties) { maxStackSize = properties.maxStackSize; maxDamage = properties.maxDamage; }
    public Item m_5456_() { return this; }
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.m_19098_(player.m_21120_(hand)); }
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) { }
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { return stack; }
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }
    public int m_8105_(ItemStack stack) { return 0; }
    public SoundEvent m_6023_() { return SoundEvents.f_11970_; }
    public SoundEvent m_6061_() { return SoundEvents.f_11970_; }
    public void initializeClient(Consumer<IClientItemExtensions> consumer) { }
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }

    public static class Properties {
        int maxStackSize = 64, maxDamage;

        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        public Properties m_41503_(int damage) { maxDamage = damage; maxStackSize = 1; return this; }
        /**
         * Rarity is ignored here; Minecraft stores it.
         */
        public Properties m_41497_(Rarity rarity) { return this; }
        /**
         * The remainder item is ignored here; Minecraft stores it.
         */
        public Properties m_41495_(Item remainder) { return this; }
        /**
         * Food properties are ignored here; Minecraft stores them.
         */
        public Properties m_41489_(FoodProperties food) { return this; }
    }
}
