/*
 * Drives the hat and boots through their client extensions with a stub level and player. It checks
 * the hat model's geometry and how the hat's texture location moves from matte through generated
 * blends to pearl as the pearl end tag nears. It also checks that each blend is built, and each
 * source file read, once until a resource reload, and it checks the boots' leg pose.
 */
package poly.rudolphschevalgrandutils.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.Loader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import poly.rudolphschevalgrandutils.client.model.ModelChevachIBoots;
import poly.rudolphschevalgrandutils.events.ChevachiChange;
import poly.rudolphschevalgrandutils.init.ModItems;

class ArmorRenderTest {
    static final String MATTE = "rudolphchevalgrandutil:textures/models/armor/cheval_hat.png", PEARL = "rudolphchevalgrandutil:textures/models/armor/cheval_hat_pearl.png";
    final Minecraft mc = Minecraft.m_91087_();
    final ClientLevel level = new ClientLevel();
    final LocalPlayer player = new LocalPlayer(level);
    final ItemStack hat = new ItemStack(ModItems.CHEVAL_GRAND_HAT_HELMET.get());
    final Map<String, Integer> reads = new HashMap<>();

    @BeforeAll
    static void load() throws Exception {
        Loader.load(Dist.CLIENT);
    }

    /**
     * Sets the pearl end to the level's current time plus remaining, so remaining is the number of
     * ticks left, then asks the item for its texture.
     */
    String texture(long remaining) {
        hat.m_41784_().m_128356_(ChevachiChange.TAG_PEARL_END, level.gameTime + remaining);
        return hat.m_41720_().getArmorTexture(hat, player, EquipmentSlot.HEAD, null);
    }

    NativeImage image(String location) throws Exception {
        return NativeImage.m_85058_(mc.m_91098_().m_213713_(ResourceLocation.m_135820_(location)).orElseThrow().m_215507_());
    }

    void countReads() {
        ResourceManager files = mc.resourceManager;
        // Wraps the resource manager so each lookup is tallied by its last path segment before
        // delegating; textures/models/armor/cheval_hat.png counts as cheval_hat.png.
        mc.resourceManager = rl -> { reads.merge(rl.m_135815_().replaceAll(".*/", ""), 1, Integer::sum); return files.m_213713_(rl); };
    }

    @Test
    void aWornHatIsTheModelOfItsJsonCentredOnTheHeadWithATextureBlendingFromMatteToPearl() throws Exception {
        player.m_8061_(EquipmentSlot.HEAD, hat);
        float[] vertices = {0, 0, 0};
        // The consumer counts vertices and sums their x and z values, so 48 vertices with both
        // sums at zero means the model is balanced about the head's vertical axis.
        IClientItemExtensions.of(hat).getHumanoidArmorModel(player, hat, EquipmentSlot.HEAD, null)
                .m_7695_(new PoseStack(), (x, y, z, r, g, b, a, u, v, o, l, nx, ny, nz) -> { vertices[0]++; vertices[1] += x; vertices[2] += z; }, 0, 0, 1, 1, 1, 1);
        assertArrayEquals(new float[]{48, 0, 0}, vertices, 1e-4f); // centred on the head's axis
        assertEquals(MATTE, hat.m_41720_().getArmorTexture(hat, player, EquipmentSlot.HEAD, null));
        assertEquals(PEARL, texture(61));
        assertBlend(texture(30), 0.5f, image(MATTE), image(PEARL));
        // Swapping the end textures at the same fraction must give a different location, so a
        // blend is keyed by its texture pair as well as its fraction.
        String quarter = texture(15), otherPair = ChevachiTextureBlend.get(PEARL, MATTE, 0.25f);
        assertNotEquals(quarter, otherPair);
        assertBlend(quarter, 0.25f, image(MATTE), image(PEARL));
        assertBlend(otherPair, 0.25f, image(PEARL), image(MATTE));
    }

    /**
     * Reads back the generated texture and checks each of the four 8-bit channels of every pixel
     * (shifts 0, 8, 16 and 24) against the truncated linear mix; with f at 0.25, a from value of
     * 200 and a to value of 100 give 175.
     */
    void assertBlend(String location, float f, NativeImage from, NativeImage to) {
        NativeImage out = ((DynamicTexture) mc.m_91097_().textures.get(ResourceLocation.m_135820_(location))).m_117991_();
        for (int y = 0; y < out.m_85084_(); y++)
            for (int x = 0; x < out.m_84982_(); x++)
                for (int s = 0; s < 32; s += 8)
                    assertEquals((int) Mth.m_14179_(f, from.m_84985_(x, y) >>> s & 255, to.m_84985_(x, y) >>> s & 255), out.m_84985_(x, y) >>> s & 255);
    }

    @Test
    void theHatTextureIsMatteOrPearlNearTheEndsAndEachBlendIsBuiltOnce() {
        // This is the same call the reload test uses to empty the caches, made first so that
        // blends cached by earlier tests do not skew the counts below.
        mc.m_91391_();
        countReads();
        assertEquals(MATTE, texture(1));
        assertEquals(PEARL, texture(59));
        int textures = mc.m_91097_().textures.size();
        assertEquals(texture(30), texture(30));
        assertNotEquals(texture(30), texture(15));
        // Two distinct fractions, from 30 and 15 ticks left, add exactly two textures, and the
        // repeated 30 reuses its first texture.
        assertEquals(textures + 2, mc.m_91097_().textures.size());
        assertEquals(Map.of("cheval_hat.png", 1, "cheval_hat_pearl.png", 1), reads);
    }

    /**
     * Touches all three caches: a hat blend, the hat model, and the glove model through a
     * main-hand render event.
     */
    void useCaches() {
        texture(30);
        IClientItemExtensions.of(hat).getHumanoidArmorModel(player, hat, EquipmentSlot.HEAD, null);
        mc.f_91074_ = player;
        MinecraftForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, new PoseStack(), t -> (x, y, z, r, g, b, a, u, v, o, l, nx, ny, nz) -> { }, 0, 0, 0,
                new ItemStack(ModItems.GLOVES.get())));
    }

    @Test
    void aResourceReloadEmptiesTheTextureBlendHatModelAndGloveCaches() {
        mc.m_91391_();
        countReads();
        useCaches();
        useCaches();
        ResourceLocation blend = ResourceLocation.m_135820_(texture(30));
        mc.m_91391_();
        assertFalse(mc.m_91097_().textures.containsKey(blend));
        useCaches();
        // Two uses before the reload cost one read per file and one use after it costs another, so
        // each count of 2 shows that the second use hit the cache.
        assertEquals(Map.of("cheval_hat.png", 2, "cheval_hat_pearl.png", 2, "cheval_hat.json", 2, "glove_3d.json", 2), reads);
    }

    @Test
    void wornBootsAreTheirLayerModelWithLegsFollowingTheWearer() {
        ItemStack boots = new ItemStack(ModItems.CHEVAL_GRAND_HAT_BOOTS.get());
        player.f_267362_.position = 2;
        player.f_267362_.speed = 0.5f;
        ModelChevachIBoots<?> model = (ModelChevachIBoots<?>) IClientItemExtensions.of(boots).getGenericArmorModel(player, boots, EquipmentSlot.FEET, null);
        // With position 2 and speed 0.5 set on f_267362_, the swing is cos(1.3324) × 0.7, about
        // 0.165 radians, and the left leg gets the negation.
        float swing = Mth.m_14089_(2 * 0.6662f) * 0.7f;
        assertEquals(swing, model.RightLeg.f_104203_, 1e-6);
        assertEquals(-swing, model.LeftLeg.f_104203_, 1e-6);
        assertEquals(List.of(-1.9f, 12f, 1.9f, 1.4f, 12.75f), List.of(model.RightLeg.f_104200_, model.RightLeg.f_104201_, model.LeftLeg.f_104200_, model.ChevachiBootR.f_104200_, model.Chevachi_Boot_L.f_104201_));
        assertTrue(mc.m_91098_().m_213713_(ResourceLocation.m_135820_(boots.m_41720_().getArmorTexture(boots, player, EquipmentSlot.FEET, null))).isPresent());
    }
}
