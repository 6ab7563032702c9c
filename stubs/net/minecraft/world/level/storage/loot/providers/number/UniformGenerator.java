// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.providers.number.UniformGenerator.
package net.minecraft.world.level.storage.loot.providers.number;

/**
 * Bounds are floats here, not the game's number providers.
 */
public record UniformGenerator(float min, float max) implements NumberProvider {
    public static UniformGenerator m_165780_(float min, float max) { return new UniformGenerator(min, max); }
}
