// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> slots = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    public int useItemRemaining;
    public boolean f_20911_;
    public int f_20913_;
    public HumanoidArm mainArm = HumanoidArm.RIGHT;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    /** The last hurt taken: its source and amount (the host records damage here). */
    public DamageSource lastHurtSource;
    public float lastHurtAmount = -1;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
    public ItemStack m_6844_(EquipmentSlot slot) { return slots.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { slots.put(slot, stack); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }
    public HumanoidArm m_5737_() { return mainArm; }
    public void m_6672_(InteractionHand hand) { useItem = m_21120_(hand); usedHand = hand; useItemRemaining = useItem.m_41779_(); }
    public boolean m_6117_() { return !useItem.m_41619_(); }
    public InteractionHand m_7655_() { return usedHand; }
    public ItemStack m_21211_() { return useItem; }
    public void m_5810_() { useItem = ItemStack.f_41583_; useItemRemaining = 0; }
    public void m_21253_() { if (m_6117_()) useItem.m_41674_(m_9236_(), this, useItemRemaining); m_5810_(); }
    public void m_21011_(InteractionHand hand, boolean update) { if (!f_20911_ || f_20913_ >= 3 || f_20913_ < 0) { f_20913_ = -1; f_20911_ = true; } }
    public void m_21190_(InteractionHand hand) { }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    /**
     * Replaces any effect of the same kind and always succeeds here; Minecraft merges with the
     * existing effect and can refuse.
     */
    public boolean m_7292_(MobEffectInstance effect) { effects.put(effect.m_19544_(), effect); return true; }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
    /**
     * Only records source and amount here; Minecraft applies invulnerability, armor and health
     * loss.
     */
    public boolean m_6469_(DamageSource source, float amount) { lastHurtSource = source; lastHurtAmount = amount; return true; }
    public void m_8119_() { super.m_8119_(); if (f_19798_) airSupply--; if (m_6117_()) useItemRemaining--; if (f_20911_ && ++f_20913_ >= 6) { f_20913_ = 0; f_20911_ = false; } }
}
