// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.entries.LootItem.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public class LootItem extends LootPoolSingletonContainer {
    public final Item item;

    LootItem(Item item, List<LootItemFunction> functions) { super(functions); this.item = item; }

    public static LootPoolSingletonContainer.Builder<?> m_79579_(ItemLike item) {
        // Keeps only the item and functions, without the game's weight, quality and conditions.
        return new Builder() { public LootPoolEntryContainer m_7512_() { return new LootItem(item.m_5456_(), functions); } };
    }

    abstract static class Builder extends LootPoolSingletonContainer.Builder<Builder> { }
}
