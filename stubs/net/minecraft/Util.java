// Stand-in for Minecraft's net.minecraft.Util.
package net.minecraft;

import java.util.function.LongSupplier;

public final class Util {
    /** The clock, in nanoseconds; the host may point it elsewhere. */
    public static LongSupplier f_137440_ = System::nanoTime;

    public static long m_137550_() { return f_137440_.getAsLong() / 1000000L; }
}
