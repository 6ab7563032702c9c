// Stand-in for Forge's net.minecraftforge.forgespi.language.IModInfo.
package net.minecraftforge.forgespi.language;

public interface IModInfo {
    String getModId();
}
