// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    private final PlayerRenderer playerRenderer;

    public EntityRenderDispatcher(ItemRenderer itemRenderer) { playerRenderer = new PlayerRenderer(new EntityRendererProvider.Context(itemRenderer), false); }
    /** Players are the only entities the stand-in draws. */
    public EntityRenderer<?> m_114382_(Entity entity) { return playerRenderer; }
}
