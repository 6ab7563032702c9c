// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition.
package net.minecraft.world.level.storage.loot.predicates;

/**
 * Stores the chance but never rolls it, as the game does.
 */
public class LootItemRandomChanceCondition implements LootItemCondition {
    public final float probability;

    LootItemRandomChanceCondition(float probability) { this.probability = probability; }
    public static LootItemCondition.Builder m_81927_(float probability) { return () -> new LootItemRandomChanceCondition(probability); }
}
