package poly.rudolphschevalgrandutils.compat;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.forgespi.language.IModInfo;

import poly.rudolphschevalgrandutils.config.ChevalClientConfig;

/**
 * Runtime detection of the optional Punchy / Punchy Moves / entity_model_features
 * mods. The loaded mod list is scanned once, on first use.
 */
public final class ModCompat {

    private ModCompat() {}

    // Known Punchy modids, plus a prefix-based fallback.
    private static final String[] PUNCHY_IDS = {"punchy", "punchy_fpa", "punchyfpa"};

    private static final String PUNCHY_MOVES_ID = "punchy_moves";

    private static final String[] EMF_IDS = {"entity_model_features", "emf"};

    private static boolean scanned;
    private static String punchyId;   // null until scanned / absent
    private static String emfId;
    private static boolean movesLoaded;

    /** Cheap idempotent scan over ModList. Call any time; work runs once. */
    private static void scan() {
        if (scanned) {
            return;
        }
        ModList list = ModList.get();
        if (list == null) {
            // Too early for ModList — leave unscanned so a later call can retry.
            return;
        }
        // Set before the lookups, so an exception below is never retried and the fields keep only
        // what was found so far.
        scanned = true;

        punchyId = findPunchy(list);
        movesLoaded = list.isLoaded(PUNCHY_MOVES_ID);
        // The first id in EMF_IDS that is loaded wins; callers only test it for null.
        for (String id : EMF_IDS) {
            if (list.isLoaded(id)) {
                emfId = id;
                break;
            }
        }
    }

    private static String findPunchy(ModList list) {
        // Exact ids are tried in array order before the prefix fallback, so a known id always
        // beats any other punchy-prefixed mod.
        for (String id : PUNCHY_IDS) {
            if (list.isLoaded(id)) {
                return id;
            }
        }
        // Fallback: first modid starting with "punchy" that is not a fix/compat
        // mod, Punchy Moves or Punchy Expressions.
        return list.getMods().stream()
                .map(IModInfo::getModId)
                .filter(id -> id.startsWith("punchy"))
                .filter(id -> !id.contains("fix"))
                .filter(id -> !id.contains("compat"))
                .filter(id -> !id.equals(PUNCHY_MOVES_ID))
                .filter(id -> !id.equals("punchy_expressions"))
                .findFirst()
                .orElse(null);
    }

    /** True when a Punchy mod is loaded. */
    public static boolean punchyLoaded() {
        scan();
        return punchyId != null;
    }

    /** True when the Punchy Moves runtime is present. */
    public static boolean punchyMovesLoaded() {
        scan();
        return movesLoaded;
    }

    /** True when Entity Model Features is present. */
    public static boolean emfLoaded() {
        scan();
        return emfId != null;
    }

    /** True when Entity Model Features is present and Punchy Moves is not. */
    public static boolean emfBlockPose() {
        return emfLoaded() && !punchyMovesLoaded();
    }

    /**
     * Whether rendering and bat input are left to Punchy: Punchy is loaded and the client option
     * yieldToPunchy is on.
     */
    public static boolean yieldToPunchy() {
        return punchyLoaded() && ChevalClientConfig.YIELD_TO_PUNCHY.get();
    }

    /** True when Punchy takes the bat: it is yielded to and the bat is not on its blacklist. */
    public static boolean punchyAnimatesBat() {
        return yieldToPunchy() && !PunchyBlacklist.isListed("rudolphchevalgrandutil:baseball_bat");
    }

    /**
     * True when Punchy draws the gloves: it is yielded to, its glove animation is on
     * (punchyAnimatesGloves) and the gloves are not on its blacklist.
     */
    public static boolean punchyDrawsGloves() {
        return yieldToPunchy() && ChevalClientConfig.PUNCHY_ANIMATES_GLOVES.get()
                && !PunchyBlacklist.isListed("rudolphchevalgrandutil:gloves");
    }
}
