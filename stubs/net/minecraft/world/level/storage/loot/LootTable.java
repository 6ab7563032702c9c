// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootTable.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

public class LootTable {
    public final List<LootPool> pools = new ArrayList<>();

    /**
     * Accepts duplicate pools here, unlike Forge, which throws.
     */
    public void addPool(LootPool pool) { pools.add(pool); }
}
