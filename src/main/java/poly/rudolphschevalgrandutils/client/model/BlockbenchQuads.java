package poly.rudolphschevalgrandutils.client.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the element faces of a Blockbench ("Block/Item Model") json into quads.
 */
public final class BlockbenchQuads {

    private BlockbenchQuads() {}

    public static final class Quad {
        /** 4 vertices × (x,y,z) in model space. */
        public final float[] pos = new float[12];
        /** u0,v0,u1,v1,u2,v2,u3,v3 normalized between 0 and 1. */
        public final float[] uv = new float[8];
        /** face normal after the mapper. */
        public float nx, ny, nz;
    }

    /** Coordinate mapping from the json space to the model's space. */
    public interface Mapper {
        /**
         * Writes one mapped point into out at indices o, o + 1 and o + 2.
         */
        void point(float[] out, int o, float x, float y, float z);

        /**
         * Unlike point, this returns a new array.
         */
        float[] normal(float nx, float ny, float nz);
    }

    /**
     * Mapping for the hat json into the hat model space: mirrors x and y and
     * shifts the origin (see {@link #toModelSpace}).
     */
    public static final Mapper HAT = new Mapper() {
        @Override
        public void point(float[] out, int o, float x, float y, float z) {
            toModelSpace(out, o, x, y, z);
        }

        /** Negates x and y; z does not change. */
        @Override
        public float[] normal(float x, float y, float z) {
            return new float[]{-x, -y, z};
        }
    };

    public static List<Quad> parse(JsonObject model) {
        return parse(model, HAT);
    }

    public static List<Quad> parse(JsonObject model, Mapper map) {
        List<Quad> out = new ArrayList<>();

        // The model must contain an "elements" array; if it is absent, this is null.
        for (JsonElement e : model.getAsJsonArray("elements")) {
            JsonObject el = e.getAsJsonObject();
            // from and to need at least three values each, because face reads indices 0 to 2.
            float[] from = floats(el.getAsJsonArray("from"));
            float[] to = floats(el.getAsJsonArray("to"));
            JsonObject faces = el.getAsJsonObject("faces");
            if (faces == null) continue;  // element without faces

            // The fixed order means an element's quads always come out in this face order,
            // whatever order the json uses.
            for (String dir : new String[]{"north", "east", "south", "west", "up", "down"}) {
                if (!faces.has(dir)) continue;
                // Every face present needs a "uv" array with at least four numbers.
                float[] uv = floats(faces.getAsJsonObject(dir).getAsJsonArray("uv"));
                Quad q = face(dir, from, to, uv, map);
                if (q != null) out.add(q);
            }
        }
        return out;
    }

    private static float[] floats(JsonArray a) {
        float[] f = new float[a.size()];
        for (int i = 0; i < f.length; i++) f[i] = a.get(i).getAsFloat();
        return f;
    }

    /** Mirrors x around 8 and y around 2, and shifts z by -7. */
    static void toModelSpace(float[] out, int o, float x, float y, float z) {
        // Example: json (0, 0, 0) maps to (8, 2, -7), and (16, 16, 16) maps to (-8, -14, 9).
        out[o] = -(x - 8f);
        out[o + 1] = 2f - y;
        out[o + 2] = z - 7f;
    }

    /** Offset for a face of an element that is flat along the face's axis. */
    private static final float PLANE_EPSILON = 0.01f;

    /**
     * Builds a face's quad by picking the corners directly from the element's
     * from/to box, with the outward normal. Returns null for faces that
     * degenerate to a line.
     */
    private static Quad face(String dir, float[] f, float[] t, float[] uv, Mapper map) {
        // Assumes from ≤ to on each axis; the min/max labels below rely on it.
        float x0 = f[0], y0 = f[1], z0 = f[2];
        float x1 = t[0], y1 = t[1], z1 = t[2];
        float dx = x1 - x0, dy = y1 - y0, dz = z1 - z0;

        float nx = 0, ny = 0, nz = 0; // face normal before mapping
        float[][] c;
        switch (dir) {
            case "north" -> {     // min z
                // A face with zero extent along either of its own axes is only a line, so it is
                // dropped.
                if (dx == 0 || dy == 0) return null;
                // A zero-thickness element keeps both faces, offset 0.01 outward each, so its
                // north and south faces end up 0.02 apart instead of coinciding.
                float z = z0 - (dz == 0 ? PLANE_EPSILON : 0);
                // The corner order matches the uv order below: top-left, bottom-left,
                // bottom-right, top-right.
                c = new float[][]{{x1, y1, z}, {x1, y0, z}, {x0, y0, z}, {x0, y1, z}};
                nz = -1;
            }
            case "south" -> {     // max z
                if (dx == 0 || dy == 0) return null;
                float z = z1 + (dz == 0 ? PLANE_EPSILON : 0);
                c = new float[][]{{x0, y1, z}, {x0, y0, z}, {x1, y0, z}, {x1, y1, z}};
                nz = 1;
            }
            case "west" -> {      // min x
                if (dz == 0 || dy == 0) return null;
                float x = x0 - (dx == 0 ? PLANE_EPSILON : 0);
                c = new float[][]{{x, y1, z0}, {x, y0, z0}, {x, y0, z1}, {x, y1, z1}};
                nx = -1;
            }
            case "east" -> {      // max x
                if (dz == 0 || dy == 0) return null;
                float x = x1 + (dx == 0 ? PLANE_EPSILON : 0);
                c = new float[][]{{x, y1, z1}, {x, y0, z1}, {x, y0, z0}, {x, y1, z0}};
                nx = 1;
            }
            case "up" -> {        // max y
                if (dx == 0 || dz == 0) return null;
                float y = y1 + (dy == 0 ? PLANE_EPSILON : 0);
                c = new float[][]{{x0, y, z0}, {x0, y, z1}, {x1, y, z1}, {x1, y, z0}};
                ny = 1;
            }
            case "down" -> {      // min y
                if (dx == 0 || dz == 0) return null;
                float y = y0 - (dy == 0 ? PLANE_EPSILON : 0);
                c = new float[][]{{x0, y, z1}, {x0, y, z0}, {x1, y, z0}, {x1, y, z1}};
                ny = -1;
            }
            // parse only passes the six listed directions, so it never reaches this case.
            default -> {
                return null;
            }
        }

        // UVs are the json's pixel coords divided by 16, V not flipped.
        Quad q = new Quad();
        for (int i = 0; i < 4; i++) map.point(q.pos, i * 3, c[i][0], c[i][1], c[i][2]);
        // Example: uv [0, 0, 8, 16] gives u from 0 to 0.5 and v from 0 to 1.
        float u1 = uv[0] / 16f, v1 = uv[1] / 16f, u2 = uv[2] / 16f, v2 = uv[3] / 16f; // TL, BL, BR, TR
        q.uv[0] = u1; q.uv[1] = v1;
        q.uv[2] = u1; q.uv[3] = v2;
        q.uv[4] = u2; q.uv[5] = v2;
        q.uv[6] = u2; q.uv[7] = v1;

        // The normal goes through the same mapper as the corners, so it follows the mirrored
        // geometry.
        float[] n = map.normal(nx, ny, nz);
        q.nx = n[0]; q.ny = n[1]; q.nz = n[2];
        return q;
    }
}
