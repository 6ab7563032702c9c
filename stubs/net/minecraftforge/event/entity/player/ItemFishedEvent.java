// Stand-in for Forge's net.minecraftforge.event.entity.player.ItemFishedEvent.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class ItemFishedEvent extends Event {
    private final List<ItemStack> drops;
    private final Player player;

    public ItemFishedEvent(List<ItemStack> drops, Player player) { this.drops = drops; this.player = player; }
    public Player getEntity() { return player; }
    public List<ItemStack> getDrops() { return drops; }
}
