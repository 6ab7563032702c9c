/*
 * Builds a Forge client config spec holding two boolean switches in a "compat" table that decide
 * how first-person glove and bat rendering is shared with Punchy. The static initializer builds
 * the spec once, when the class first loads. register() hands it to Forge as a CLIENT config in
 * its own file.
 */
package poly.rudolphschevalgrandutils.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

// Client-only settings (live in config/rudolphchevalgrandutil-client.toml, not synced to the server).
public class ChevalClientConfig {

    /**
     * Assigned last in the static block, after every define call, so the spec contains both
     * switches.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue YIELD_TO_PUNCHY;
    public static final ForgeConfigSpec.BooleanValue PUNCHY_ANIMATES_GLOVES;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // push nests the following keys under the "compat" table, e.g. compat.yieldToPunchy in the
        // file; the later pop closes it before build.
        b.comment("Compatibility with other mods").push("compat");

        YIELD_TO_PUNCHY = b.comment(
                        "With Punchy installed, Punchy draws the gloves and the bat in first person (the bat's block",
                        "animation comes from this mod's Punchy compat file) and this mod's own first-person rendering",
                        "is skipped, so nothing shows twice. false = always use this mod's rendering (it may show twice)."
                )
                .define("yieldToPunchy", true);

        // Per its own description, this switch matters only when Punchy is present; otherwise
        // nothing reads it.
        PUNCHY_ANIMATES_GLOVES = b.comment(
                        "With Punchy installed: true = Punchy animates the gloves (it draws the hand and the glove).",
                        "false = you turned the glove animation off in Punchy: this mod then draws only the glove",
                        "(no hand) so it does not disappear. Gloves on Punchy's blacklist are detected automatically;",
                        "use this switch if you disabled the animation some other way."
                )
                .define("punchyAnimatesGloves", true);

        b.pop();
        SPEC = b.build();
    }

    public static void register() {
        // The CLIENT type makes Forge load this file only on the physical client and never sync
        // it, so each player sets these switches independently.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, SPEC, "rudolphchevalgrandutil-client.toml");
    }
}
