// Stand-in for Minecraft's net.minecraft.world.level.Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
    public final boolean f_46443_;
    public long gameTime;
    public final List<Entity> entities = new ArrayList<>();
    /** Solid full blocks; everything else is air. */
    public final Set<BlockPos> solid = new HashSet<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final RandomSource random = RandomSource.m_216327_();

    protected Level(boolean clientSide) { f_46443_ = clientSide; }
    public long m_46467_() { return gameTime; }
    public RandomSource m_213780_() { return random; }
    public boolean m_7967_(Entity entity) { return !MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false)) && entities.add(entity); }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return entities.stream().filter(e -> type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box)).map(type::cast).toList(); }
    /**
     * Only appends the sound to sounds, ignoring the player, position, source, volume and pitch,
     * whereas Minecraft plays it to nearby players.
     */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
}
