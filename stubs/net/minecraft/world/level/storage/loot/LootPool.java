// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootPool.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    public final String name;
    public final NumberProvider rolls;
    public final List<LootItemCondition> conditions;
    public final List<LootPoolEntryContainer> entries;

    LootPool(Builder b) { name = b.name; rolls = b.rolls; conditions = b.conditions; entries = b.entries; }
    public static Builder m_79043_() { return new Builder(); }

    public static class Builder {
        private String name;
        private NumberProvider rolls;
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();

        public Builder name(String name) { this.name = name; return this; }
        public Builder m_165133_(NumberProvider rolls) { this.rolls = rolls; return this; }
        public Builder m_79080_(LootItemCondition.Builder condition) { conditions.add(condition.m_6409_()); return this; }
        public Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) { entries.add(entry.m_7512_()); return this; }
        /**
         * Builds even when no rolls were set, leaving rolls null, whereas Minecraft's builder
         * throws in that case.
         */
        public LootPool m_79082_() { return new LootPool(this); }
    }
}
