// Stand-in for Minecraft's net.minecraft.core.cauldron.CauldronInteraction.
package net.minecraft.core.cauldron;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

public interface CauldronInteraction {
    Map<Item, CauldronInteraction> f_175607_ = new HashMap<>();
    /** Washes the dye off a dyeable item. */
    CauldronInteraction f_175615_ = new CauldronInteraction() { };
}
