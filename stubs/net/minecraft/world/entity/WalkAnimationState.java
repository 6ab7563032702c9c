// Stand-in for Minecraft's net.minecraft.world.entity.WalkAnimationState.
package net.minecraft.world.entity;

public class WalkAnimationState {
    public float position, speed;

    public float m_267756_() { return position; }
    public float m_267731_() { return speed; }
}
