/*
 * With the host told that Punchy is loaded, checks that turning yieldToPunchy off lets this mod
 * draw the gloved hand itself and that PunchyGloveLayer reads glove_3d.json once per resource
 * reload. It also checks that turning yieldToPunchy on cancels the hand event without drawing
 * anything.
 */
package poly.rudolphschevalgrandutils.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import host.Loader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

import poly.rudolphschevalgrandutils.client.render.PunchyGloveLayer;
import poly.rudolphschevalgrandutils.config.ChevalClientConfig;
import poly.rudolphschevalgrandutils.init.ModItems;

/** Punchy is loaded in this JVM. */
class YieldToPunchyTest {
    static {
        // The static block runs before the test calls Loader.load, so the host already sees Punchy
        // when the mod loads.
        System.setProperty("host.mods", "punchy");
    }

    @Test
    void withYieldToPunchyOffTheGlovedHandIsDrawnAndAReloadRereadsTheGloveModel() throws Exception {
        Loader.load(Dist.CLIENT);
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91074_ = new LocalPlayer(new ClientLevel());
        ItemStack gloves = new ItemStack(ModItems.GLOVES.get());
        List<RenderType> drawn = new ArrayList<>();
        MultiBufferSource buffers = type -> { drawn.add(type); return (x, y, z, r, g, b, a, u, v, o, l, nx, ny, nz) -> { }; };

        ChevalClientConfig.YIELD_TO_PUNCHY.set(false);
        MinecraftForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, new PoseStack(), buffers, 0, 0, 0, gloves));
        // These are the arm, sleeve and glove passes, the same three render types drawn without
        // Punchy.
        assertEquals(List.of("entity_solid", "entity_translucent", "entity_cutout_no_cull"), drawn.stream().map(RenderType::name).toList());

        int[] reads = {0};
        ResourceManager files = mc.resourceManager;
        // Counts only reads of the glove model, then delegates to the original manager.
        mc.resourceManager = rl -> { if (rl.m_135815_().endsWith("glove_3d.json")) reads[0]++; return files.m_213713_(rl); };
        PlayerModel<?> model = (PlayerModel<?>) ((net.minecraft.client.renderer.entity.player.PlayerRenderer) (Object) mc.m_91290_().m_114382_(mc.f_91074_)).m_7200_();
        PunchyGloveLayer.draw(model, HumanoidArm.RIGHT, gloves, new PoseStack(), buffers, 0, false);
        PunchyGloveLayer.draw(model, HumanoidArm.RIGHT, gloves, new PoseStack(), buffers, 0, false);
        // Two draws read the glove model only once, so it is cached.
        assertEquals(1, reads[0]);
        mc.m_91391_();
        PunchyGloveLayer.draw(model, HumanoidArm.RIGHT, gloves, new PoseStack(), buffers, 0, false);
        // The reload empties that cache, so the next draw reads the file again.
        assertEquals(2, reads[0]);

        ChevalClientConfig.YIELD_TO_PUNCHY.set(true);
        drawn.clear();
        // The event is cancelled and no render type is requested.
        assertTrue(MinecraftForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, new PoseStack(), buffers, 0, 0, 0, gloves)));
        assertEquals(List.of(), drawn);
    }
}
