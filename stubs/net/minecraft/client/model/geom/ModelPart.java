// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelPart.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import net.minecraft.core.Direction;

import org.joml.Quaternionf;

public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_;
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }
    public ModelPart m_171324_(String name) { ModelPart p = children.get(name); if (p == null) throw new NoSuchElementException("Can't find part " + name); return p; }
    public void m_171322_(PartPose pose) { f_104200_ = pose.x(); f_104201_ = pose.y(); f_104202_ = pose.z(); f_104203_ = pose.xRot(); f_104204_ = pose.yRot(); f_104205_ = pose.zRot(); }
    public void m_104315_(ModelPart o) { f_104200_ = o.f_104200_; f_104201_ = o.f_104201_; f_104202_ = o.f_104202_; f_104203_ = o.f_104203_; f_104204_ = o.f_104204_; f_104205_ = o.f_104205_; }
    public void m_104299_(PoseStack pose) { pose.m_252880_(f_104200_ / 16F, f_104201_ / 16F, f_104202_ / 16F); pose.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_)); }
    public void m_104301_(PoseStack pose, VertexConsumer consumer, int light, int overlay) { m_104306_(pose, consumer, light, overlay, 1F, 1F, 1F, 1F); }

    /** Draws the cubes, then the children, in this part's transform. */
    public void m_104306_(PoseStack pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        if (!f_104207_ || cubes.isEmpty() && children.isEmpty()) return;
        pose.m_85836_();
        m_104299_(pose);
        for (Cube cube : cubes) cube.m_171332_(pose.m_85850_(), consumer, light, overlay, r, g, b, a);
        for (ModelPart child : children.values()) child.m_104306_(pose, consumer, light, overlay, r, g, b, a);
        pose.m_85849_();
    }

    /** A box; the stand-in draws no vanilla box. */
    public static class Cube {
        public final float minX, minY, minZ, maxX, maxY, maxZ;

        /**
         * The texture offsets, mirror flag, texture size and faces are ignored here; Minecraft
         * builds the textured faces from them.
         */
        public Cube(int u, int v, float x, float y, float z, float w, float h, float d, float gx, float gy, float gz, boolean mirror, float texW, float texH, Set<Direction> faces) { minX = x - gx; minY = y - gy; minZ = z - gz; maxX = x + w + gx; maxY = y + h + gy; maxZ = z + d + gz; }
        /**
         * Empty here, so no vertices reach the consumer; Minecraft's version sends each face's
         * vertices through the pose.
         */
        public void m_171332_(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) { }
    }
}
