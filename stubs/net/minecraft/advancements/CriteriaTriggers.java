// Stand-in for Minecraft's net.minecraft.advancements.CriteriaTriggers.
package net.minecraft.advancements;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class CriteriaTriggers {
    public static final ConsumeItemTrigger f_10592_ = new ConsumeItemTrigger();

    public static class ConsumeItemTrigger {
        /**
         * Does nothing here; Minecraft's trigger checks the player's consume-item advancement
         * criteria.
         */
        public void m_23682_(ServerPlayer player, ItemStack stack) { }
    }
}
