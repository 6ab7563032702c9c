// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.functions.SetItemCountFunction.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/**
 * Stores the count but, unlike the game, sets no stack size.
 */
public class SetItemCountFunction implements LootItemFunction {
    public final NumberProvider count;

    SetItemCountFunction(NumberProvider count) { this.count = count; }
    public static LootItemFunction.Builder m_165412_(NumberProvider count) { return () -> new SetItemCountFunction(count); }
}
