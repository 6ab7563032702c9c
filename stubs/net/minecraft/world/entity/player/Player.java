// Stand-in for Minecraft's net.minecraft.world.entity.player.Player.
package net.minecraft.world.entity.player;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.stats.Stat;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory();
    public final Map<Stat<?>, Integer> stats = new HashMap<>();
    public final Set<PlayerModelPart> shownParts = EnumSet.allOf(PlayerModelPart.class);

    public Player(Level level) { super(EntityType.f_20532_, level); }
    /**
     * Fixed for every pose here; Minecraft lowers it when crouching.
     */
    protected float eyeHeight() { return 1.62F; }
    public Abilities m_150110_() { return abilities; }
    public Inventory m_150109_() { return inventory; }
    public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }
    /**
     * Drops nothing in this stub; Minecraft spawns the item in the world.
     */
    public void m_36176_(ItemStack stack, boolean retainOwnership) { }
    public boolean m_36170_(PlayerModelPart part) { return shownParts.contains(part); }
    public void m_8119_() { MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this)); super.m_8119_(); MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this)); }
}
