package poly.rudolphschevalgrandutils.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.core.Direction;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * A model cube that draws the given Blockbench quads instead of a box.
 */
public class QuadCube extends ModelPart.Cube {

    private final List<BlockbenchQuads.Quad> quads;

    /**
     * The quads are kept as given, and every draw transforms them again by the current pose.
     */
    public QuadCube(List<BlockbenchQuads.Quad> quads) {
        // A box with no faces; the quads are the only geometry drawn.
        super(0, 0, -8f, -8f, -8f, 16f, 16f, 16f, 0f, 0f, 0f, false, 32f, 32f, EnumSet.noneOf(Direction.class));
        this.quads = quads;
    }

    /**
     * Draws only the quads. Each quad has four vertices, with pos holding 12 floats (x, y, z per
     * vertex, in pixels) and uv holding 8.
     */
    @Override
    public void m_171332_(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay,
                        float r, float g, float b, float a) {
        draw(quads, pose, consumer, light, overlay, r, g, b, a);
    }

    /**
     * Draws the given quads through the pose, for callers that have no model part.
     */
    public static void draw(List<BlockbenchQuads.Quad> quads, PoseStack.Pose pose, VertexConsumer consumer, int light,
                            int overlay, float r, float g, float b, float a) {
        Matrix4f modelMatrix = pose.m_252922_();
        Matrix3f normalMatrix = pose.m_252943_();
        Vector3f normal = new Vector3f();
        Vector4f vertex = new Vector4f();
        for (BlockbenchQuads.Quad quad : quads) {
            // There is one normal per quad, transformed once and reused for all four of its
            // vertices.
            normalMatrix.transform(quad.nx, quad.ny, quad.nz, normal);
            for (int i = 0; i < 4; i++) {
                // Divides by 16 to turn pixels into block units, so 8 px becomes 0.5.
                vertex.set(quad.pos[i * 3] / 16f, quad.pos[i * 3 + 1] / 16f, quad.pos[i * 3 + 2] / 16f, 1f);
                modelMatrix.transform(vertex);
                consumer.m_5954_(vertex.x(), vertex.y(), vertex.z(), r, g, b, a,
                        quad.uv[i * 2], quad.uv[i * 2 + 1], overlay, light,
                        normal.x(), normal.y(), normal.z());
            }
        }
    }
}
