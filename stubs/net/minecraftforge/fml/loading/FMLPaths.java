// Stand-in for Forge's net.minecraftforge.fml.loading.FMLPaths.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    /** The system property host.configdir, else ./config. */
    public Path get() { return Path.of(System.getProperty("host.configdir", "config")); }
}
