/*
 * Declares the shared settings for the hat, pearls, boots, balls, bat, gloves and structure loot
 * as one Forge spec built in the static initializer. The settings are split into four tables: hat,
 * boots, balls and loot. Every numeric value goes through defineInRange, so Forge replaces an
 * out-of-range entry in the file with the default. register() hands the finished spec to Forge as
 * a COMMON config in a file separate from the client one.
 */
package poly.rudolphschevalgrandutils.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class ChevalConfig {

    public static final ForgeConfigSpec SPEC;

    // --- Ozean-Perlen ---
    public static final ForgeConfigSpec.IntValue PEARL_DURATION_SECONDS;
    public static final ForgeConfigSpec.IntValue PEARL_LUCK_AMPLIFIER;
    /**
     * Integer factor from 1 to 10, where 1 means no extra fishing loot.
     */
    public static final ForgeConfigSpec.IntValue FISHING_MULTIPLIER;

    // --- Stiefel ---
    public static final ForgeConfigSpec.DoubleValue BOOTS_ASCENT_SPEED;

    // --- Bälle / Bat / Gloves ---
    public static final ForgeConfigSpec.DoubleValue THROW_SPEED;
    public static final ForgeConfigSpec.DoubleValue MAX_BALL_SPEED;
    public static final ForgeConfigSpec.DoubleValue BASEBALL_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue GLOVE_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue BAT_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue MAX_POWER;
    public static final ForgeConfigSpec.DoubleValue REDBALL_KNOCKBACK;
    public static final ForgeConfigSpec.DoubleValue BAT_REACH;
    // Extra flight for arrows / thrown potions, gated to a shooter holding gloves in a hand. 1.0 = off.
    public static final ForgeConfigSpec.DoubleValue GLOVE_PROJECTILE_MULTIPLIER;

    // --- Drops in der Welt (Strukturloot-Wahrscheinlichkeiten, 0.0–1.0) ---
    public static final ForgeConfigSpec.DoubleValue VILLAGE_BALL_CHANCE;
    public static final ForgeConfigSpec.DoubleValue SHIPWRECK_CHANCE;
    public static final ForgeConfigSpec.DoubleValue SHIPWRECK_PEARL_CHANCE;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.comment("Cheval Grand Hat and Ocean Pearls").push("hat");

        // The default of 1200 seconds is 20 minutes; the upper bound 24*60*60 is 86400 seconds,
        // one day.
        PEARL_DURATION_SECONDS = b.comment("How long an Ocean Pearl lasts once used on the hat")
                .defineInRange("pearlDurationSeconds", 1200, 5, 24 * 60 * 60);

        PEARL_LUCK_AMPLIFIER = b.comment("Luck effect level given while the pearl is active (0 = Luck I, 2 = Luck III)")
                .defineInRange("pearlLuckAmplifier", 2, 0, 9);

        FISHING_MULTIPLIER = b.comment("Fishing loot is multiplied by this while the pearl is active")
                .defineInRange("fishingMultiplier", 3, 1, 10);

        b.pop();

        b.comment("Cheval Grand Boots").push("boots");

        BOOTS_ASCENT_SPEED = b.comment("Upward speed in water while sneaking")
                .defineInRange("ascentSpeed", 0.45, 0.05, 2.0);

        b.pop();

        b.comment("Red ball, baseball, bat and gloves").push("balls");

        THROW_SPEED = b.comment("Speed of a thrown ball (a trident is 2.5)")
                .defineInRange("throwSpeed", 1.8, 0.2, 10.0);

        // The default cap of 6.0 is well above the default throw speed of 1.8, so the cap only
        // bites after power multipliers raise the speed.
        MAX_BALL_SPEED = b.comment("A ball never goes faster than this")
                .defineInRange("maxBallSpeed", 6.0, 0.5, 20.0);

        // Damage is stored in half hearts, so the default 5.0 is 2.5 hearts.
        BASEBALL_DAMAGE = b.comment("Baseball damage in half hearts (5 = 2.5 hearts) before the power multipliers")
                .defineInRange("baseballDamage", 5.0, 0.0, 100.0);

        GLOVE_MULTIPLIER = b.comment("Power (speed and damage) when the baseball is thrown with a glove in the other hand")
                .defineInRange("gloveMultiplier", 1.5, 1.0, 10.0);

        BAT_MULTIPLIER = b.comment("Power multiplier each time the baseball is hit with the bat")
                .defineInRange("batMultiplier", 2.0, 1.0, 10.0);

        // At the defaults, a gloved throw gives 1.5, one bat hit makes it 3.0, and a second hit
        // would make it 6.0, which this 4.0 cap holds to 4.0, i.e. 20 half hearts of baseball
        // damage.
        MAX_POWER = b.comment("The power of a ball (speed and damage multiplier) never goes above this")
                .defineInRange("maxPower", 4.0, 1.0, 20.0);

        REDBALL_KNOCKBACK = b.comment("Push the red ball gives to the player it hits (it does no damage)")
                .defineInRange("redballKnockback", 0.4, 0.0, 5.0);

        // The reach is bounded to between 0.5 and 4.0 blocks.
        BAT_REACH = b.comment("How close (in blocks) the ball has to be for a player holding right click with the bat to hit it")
                .defineInRange("batReach", 1.5, 0.5, 4.0);

        // Bounded 1.0 to 3.0; the default 1.3 gives arrows and potions 30% more speed.
        GLOVE_PROJECTILE_MULTIPLIER = b.comment(
                "Arrows and thrown potions fly this much faster (farther) when the shooter holds gloves in a hand.",
                "1.0 turns it off. Does not affect the balls.")
                .defineInRange("gloveProjectileMultiplier", 1.3, 1.0, 3.0);

        b.pop();

        b.comment("Where the items can be found").push("loot");

        // One chance value drives two separate rolls, one for red balls and one for baseballs.
        VILLAGE_BALL_CHANCE = b.comment("Chance (0-1) that each village chest holds red balls, and the same chance for baseballs")
                .defineInRange("villageBallChance", 0.35, 0.0, 1.0);

        // The default 0.04 is a 4% chance, applied separately to the hat and to the boots.
        SHIPWRECK_CHANCE = b.comment("Chance (0-1) that each shipwreck chest holds the hat, and the same chance for the boots (rare)")
                .defineInRange("shipwreckChance", 0.04, 0.0, 1.0);

        SHIPWRECK_PEARL_CHANCE = b.comment("Chance (0-1) that each shipwreck chest holds 1-2 Ocean Pearls")
                .defineInRange("shipwreckPearlChance", 0.35, 0.0, 1.0);

        b.pop();

        // Built only after the last pop, so all four tables are closed when the spec is made.
        SPEC = b.build();
    }

    public static void register() {
        // The COMMON type makes Forge load this file on both client and server.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC, "rudolphchevalgrandutil-common.toml");
    }
}
