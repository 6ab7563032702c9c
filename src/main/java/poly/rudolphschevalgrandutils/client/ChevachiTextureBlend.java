package poly.rudolphschevalgrandutils.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.util.Mth;

import poly.rudolphschevalgrandutils.ChevalGrandUtilsMod;
import poly.rudolphschevalgrandutils.util.RL;

/**
 * Animation of the hat changing from matte to nacreous: interpolates the
 * corresponding pixels of the two textures into cached dynamic textures,
 * in {@link #STEPS} steps. Intermediate textures are built on demand.
 */
public class ChevachiTextureBlend {

    /**
     * With 20 steps, t is quantized to 0.05, giving at most 19 intermediate textures per pair.
     */
    private static final int STEPS = 20;

    private static final Map<String, ResourceLocation> CACHE = new HashMap<>();
    private static NativeImage baseImg, pearlImg;
    /** The paths that baseImg and pearlImg were read from. */
    private static String baseImgPath, pearlImgPath;

    /** Limpia la caché (recarga de recursos). */
    public static void clear() {
        var tm = Minecraft.m_91087_().m_91097_();
        for (var rl : CACHE.values()) tm.m_118513_(rl);
        CACHE.clear();
        // NativeImage holds native memory that garbage collection does not free, so both images
        // are closed before being dropped.
        if (baseImg != null) { baseImg.close(); baseImg = null; }
        if (pearlImg != null) { pearlImg.close(); pearlImg = null; }
    }

    /**
     * Returns the texture location for the pearl fraction t (0 matte, 1 nacreous).
     */
    public static String get(String basePath, String pearlPath, float t) {
        // Example: t = 0.52 gives round(10.4) = 10, a half blend. A t of 0.02 rounds to 0 and
        // returns the base path, so no texture is built at either end.
        int step = Math.round(Mth.m_14036_(t, 0f, 1f) * STEPS);
        if (step <= 0) return basePath;
        if (step >= STEPS) return pearlPath;
        // The key includes both paths and the step.
        String key = basePath + "|" + pearlPath + "|" + step;
        return CACHE.computeIfAbsent(key, k -> build(basePath, pearlPath, step)).toString();
    }

    private static ResourceLocation build(String basePath, String pearlPath, int step) {
        try {
            // Another pair's images are replaced by this pair's own.
            if (baseImg == null || !basePath.equals(baseImgPath)) { baseImg = reload(baseImg, basePath); baseImgPath = basePath; }
            if (pearlImg == null || !pearlPath.equals(pearlImgPath)) { pearlImg = reload(pearlImg, pearlPath); pearlImgPath = pearlPath; }

            // Here f runs from 0.05 to 0.95. It never reaches the end values, which get handles
            // itself.
            float f = (float) step / STEPS;
            // The output takes the base image's size, and the pearl image is read at the same
            // coordinates.
            var out = new NativeImage(baseImg.m_84982_(), baseImg.m_85084_(), false);

            for (int y = 0; y < baseImg.m_85084_(); y++)
                for (int x = 0; x < baseImg.m_84982_(); x++) {
                    int a = baseImg.m_84985_(x, y);
                    int b = pearlImg.m_84985_(x, y);
                    out.m_84988_(x, y, lerpRGBA(a, b, f));
                }

            // Numbered by the cache's size, so each pair and step gets a location of its own.
            var rl = RL.of(ChevalGrandUtilsMod.MODID, "dynamic/pearl_blend_" + CACHE.size());
            Minecraft.m_91087_().m_91097_().m_118495_(rl, new DynamicTexture(out));
            return rl;

        } catch (IOException e) {
            // This is wrapped unchecked because it is thrown inside computeIfAbsent, which cannot
            // throw checked exceptions. Nothing is cached when it fails.
            throw new RuntimeException("No pude generar la textura de blend del gorro pearl", e);
        }
    }

    /** Loads {@code path}, then closes the image it replaces. */
    private static NativeImage reload(NativeImage old, String path) throws IOException {
        var img = loadImage(path);
        if (old != null) old.close();
        return img;
    }

    private static NativeImage loadImage(String path) throws IOException {
        var rl = RL.of(path);
        try (var in = Minecraft.m_91087_().m_91098_().m_213713_(rl).orElseThrow().m_215507_()) {
            return NativeImage.m_85058_(in);
        }
    }

    /** Interpolation per channel in ABGR (the format stored by NativeImage). */
    private static int lerpRGBA(int a, int b, float f) {
        // The int cast truncates toward zero instead of rounding.
        int r = (int) Mth.m_14179_(f, FastColor.ABGR32.m_266313_(a), FastColor.ABGR32.m_266313_(b));
        int g = (int) Mth.m_14179_(f, FastColor.ABGR32.m_266446_(a), FastColor.ABGR32.m_266446_(b));
        int bl = (int) Mth.m_14179_(f, FastColor.ABGR32.m_266247_(a), FastColor.ABGR32.m_266247_(b));
        int al = (int) Mth.m_14179_(f, FastColor.ABGR32.m_266503_(a), FastColor.ABGR32.m_266503_(b));
        // Arguments go in alpha, blue, green, red order to match the ABGR packing.
        return FastColor.ABGR32.m_266248_(al, bl, g, r);
    }
}
