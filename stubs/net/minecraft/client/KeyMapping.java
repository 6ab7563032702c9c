// Stand-in for Minecraft's net.minecraft.client.KeyMapping.
package net.minecraft.client;

public class KeyMapping {
    public final String name;
    public boolean down;

    public KeyMapping(String name) { this.name = name; }
    public boolean m_90857_() { return down; }
}
