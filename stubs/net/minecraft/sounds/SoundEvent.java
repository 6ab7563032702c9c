// Stand-in for Minecraft's net.minecraft.sounds.SoundEvent.
package net.minecraft.sounds;

public class SoundEvent {
    public final String name;

    public SoundEvent(String name) { this.name = name; }
    public String toString() { return name; }
}
