// Stand-in for Minecraft's net.minecraft.util.FastColor.
package net.minecraft.util;

public final class FastColor {
    public static final class ABGR32 {
        public static int m_266503_(int c) { return c >>> 24; }
        public static int m_266247_(int c) { return c >> 16 & 0xFF; }
        public static int m_266446_(int c) { return c >> 8 & 0xFF; }
        public static int m_266313_(int c) { return c & 0xFF; }
        public static int m_266248_(int a, int b, int g, int r) { return a << 24 | b << 16 | g << 8 | r; }
    }
}
