// Stand-in for Minecraft's com.mojang.blaze3d.vertex.VertexConsumer.
package com.mojang.blaze3d.vertex;

/**
 * A single abstract method here, whereas Minecraft's VertexConsumer declares many.
 */
@FunctionalInterface
public interface VertexConsumer {
    void m_5954_(float x, float y, float z, float r, float g, float b, float a, float u, float v, int overlay, int light, float nx, float ny, float nz);
}
