// Stand-in for Minecraft's net.minecraft.client.renderer.entity.ItemRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;

public class ItemRenderer {
    /** The stacks drawn, each with the pose it was drawn in. */
    public final List<ItemStack> rendered = new ArrayList<>();
    public final List<Matrix4f> poses = new ArrayList<>();

    /**
     * Records the stack and a copy of its pose instead of drawing.
     */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) { rendered.add(stack); poses.add(new Matrix4f(pose.m_85850_().m_252922_())); }
}
