package poly.rudolphschevalgrandutils.client.model;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.resources.ResourceLocation;

import poly.rudolphschevalgrandutils.util.RL;

/**
 * The Cheval hat, built as a {@link HumanoidModel} whose head holds the quads of
 * a Blockbench model; every other part is empty.
 */
public final class ChevalHatModel {

    private static final ResourceLocation MODEL_FILE =
            RL.of("rudolphchevalgrandutil", "armor_models/cheval_hat.json");

    /**
     * Null until the first humanoidModel call, and null again after clear.
     */
    private static HumanoidModel<?> humanoid;

    private ChevalHatModel() {}

    private static List<BlockbenchQuads.Quad> readQuads() {
        // orElseThrow throws a runtime exception when the file is absent, and the catch below
        // wraps it the same way as a read error.
        try (InputStream in = Minecraft.m_91087_().m_91098_().m_213713_(MODEL_FILE).orElseThrow()
                .m_215507_();
             InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return BlockbenchQuads.parse(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException | RuntimeException e) {
            // A missing file, bad JSON or a root that is not an object all end up as this
            // IllegalStateException naming the file.
            throw new IllegalStateException("Could not read the hat model " + MODEL_FILE, e);
        }
    }

    /** Forget the built model so it rebuilds after a resource reload. */
    public static void clear() {
        humanoid = null;
    }

    private static ModelPart empty() {
        return new ModelPart(Collections.emptyList(), Collections.emptyMap());
    }

    /**
     * The hat as a full humanoid model, built once and cached. Only the head part
     * has geometry.
     */
    public static HumanoidModel<?> humanoidModel() {
        if (humanoid == null) {
            // The quads are lifted 8 px and turned half a turn; the bone turns them
            // another eighth of a turn around Y.
            ModelPart cube = new ModelPart(List.of(new QuadCube(readQuads())), Collections.emptyMap());
            // 3.1416 rad is π, the half turn. The -8 is in pixels, which is half a block.
            cube.m_171322_(PartPose.m_171423_(0f, -8f, 0f, 0f, 3.1416f, 0f));
            ModelPart bone = new ModelPart(Collections.emptyList(), Map.of("cube_r1", cube));
            bone.m_171322_(PartPose.m_171423_(0f, 0f, 0f, 0f, -0.7854f, 0f));
            // HumanoidModel looks up each of these child names, so all seven must exist even
            // though only the head has geometry.
            humanoid = new HumanoidModel<>(new ModelPart(Collections.emptyList(),
                    Map.of("head", bone,
                            "hat", empty(), "body", empty(),
                            "right_arm", empty(), "left_arm", empty(),
                            "right_leg", empty(), "left_leg", empty())));
        }
        return humanoid;
    }
}
