// Stand-in for Forge's net.minecraftforge.fml.ModList.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.forgespi.language.IModInfo;

public class ModList {
    private static ModList instance;
    private final List<IModInfo> mods = new ArrayList<>();

    /** This mod, plus the comma-separated ids of the system property host.mods. */
    private ModList() { mods.add(() -> "rudolphchevalgrandutil"); Arrays.stream(System.getProperty("host.mods", "").split(",")).filter(s -> !s.isBlank()).forEach(id -> mods.add(() -> id.trim())); }
    public static synchronized ModList get() { if (instance == null) instance = new ModList(); return instance; }
    public List<IModInfo> getMods() { return mods; }
    public boolean isLoaded(String modId) { return mods.stream().anyMatch(m -> m.getModId().equals(modId)); }
}
