// Stand-in for Minecraft's com.mojang.blaze3d.vertex.PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new Pose(new Matrix4f(), new Matrix3f())); }
    public void m_252880_(float x, float y, float z) { m_85850_().pose.translate(x, y, z); }
    /**
     * Equal negative factors leave the normal matrix as it is here, where Minecraft negates it.
     */
    public void m_85841_(float x, float y, float z) { m_85850_().pose.scale(x, y, z); if (x != y || y != z) m_85850_().normal.scale(1 / x, 1 / y, 1 / z); }
    public void m_252781_(Quaternionf rotation) { m_85850_().pose.rotate(rotation); m_85850_().normal.rotate(rotation); }
    public void m_85836_() { poses.push(new Pose(new Matrix4f(m_85850_().pose), new Matrix3f(m_85850_().normal))); }
    public void m_85849_() { poses.pop(); }
    public Pose m_85850_() { return poses.peek(); }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) { this.pose = pose; this.normal = normal; }
        public Matrix4f m_252922_() { return pose; }
        public Matrix3f m_252943_() { return normal; }
    }
}
