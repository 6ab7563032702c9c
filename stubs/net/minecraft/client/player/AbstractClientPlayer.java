// Stand-in for Minecraft's net.minecraft.client.player.AbstractClientPlayer.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class AbstractClientPlayer extends Player {
    public String modelName = "default";

    public AbstractClientPlayer(ClientLevel level) { super(level); }
    public String m_108564_() { return modelName; }
    /**
     * Always the wide Steve skin, not the player's own.
     */
    public ResourceLocation m_108560_() { return new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png"); }
}
