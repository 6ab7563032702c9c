// Stand-in for Minecraft's net.minecraft.client.renderer.ItemInHandRenderer.
package net.minecraft.client.renderer;

public class ItemInHandRenderer {
}
