/*
 * Loads the mod as a client and checks what it registers for drawing: the ball entity renderers,
 * the hat's pearl_active item property, the gloves' item colour and the life cycle of the bat ring
 * particle.
 */
package poly.rudolphschevalgrandutils.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;

import host.Loader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import poly.rudolphschevalgrandutils.entity.ThrownBall;
import poly.rudolphschevalgrandutils.events.ChevachiChange;
import poly.rudolphschevalgrandutils.init.ModEntities;
import poly.rudolphschevalgrandutils.init.ModItems;
import poly.rudolphschevalgrandutils.init.ModParticles;

class ClientRegistrationsTest {
    final Minecraft mc = Minecraft.m_91087_();
    final ClientLevel level = new ClientLevel();

    @BeforeAll
    static void load() throws Exception {
        Loader.load(Dist.CLIENT);
    }

    @Test
    void aFlyingBallIsDrawnAsItsItemTurnedToItsHeadingSpinningAndShrunk() {
        assertDrawn(ModEntities.RED_BALL.get(), ModItems.RED_BALL.get(), false, 72);
    }

    @Test
    void aLandedBaseballIsDrawnAsTheBaseballWithoutSpin() {
        assertDrawn(ModEntities.BASEBALL.get(), ModItems.BASEBALL.get(), true, 0);
    }

    /**
     * Spawns a ball, gives it a motion and one tick, then renders it at partial tick 0.5. The last
     * item drawn must be the ball's item, turned about Y by half its yaw minus 90, turned about Z
     * by half its pitch plus spin, and scaled to 0.6.
     */
    @SuppressWarnings("unchecked")
    void assertDrawn(EntityType<? extends ThrownBall> type, Item item, boolean landed, float spin) {
        ThrownBall ball = type.m_20615_(level);
        ball.m_20256_(new Vec3(0.5, 0.2, 0.5));
        ball.m_8119_();
        // Set after the tick, so only the render sees the landed state.
        ball.f_36703_ = landed;
        ((EntityRendererProvider<ThrownBall>) mc.entityRenderers.get(type)).m_174009_(new EntityRendererProvider.Context(mc.itemRenderer))
                .m_7392_(ball, 0, 0.5f, new PoseStack(), t -> null, 0);
        int last = mc.itemRenderer.rendered.size() - 1;
        assertSame(item, mc.itemRenderer.rendered.get(last).m_41720_());
        Matrix4f pose = new Matrix4f().rotateY((float) Math.toRadians(ball.m_146908_() / 2 - 90)).rotateZ((float) Math.toRadians(ball.m_146909_() / 2 + spin));
        assertTrue(pose.scale(0.6f).equals(mc.itemRenderer.poses.get(last), 1e-5f));
    }

    /**
     * The end tick is exclusive: with the end at 100 the property is 1 at time 99 and 0 at time
     * 100, and it gives 0 when no level is passed.
     */
    @Test
    void theHatPropertyPearlActiveIsOneWhileThePearlRuns() {
        ItemStack hat = new ItemStack(ModItems.CHEVAL_GRAND_HAT_HELMET.get());
        ClampedItemPropertyFunction active = ItemProperties.m_117829_(hat.m_41720_(), new ResourceLocation("rudolphchevalgrandutil", "pearl_active"));
        assertEquals(0, active.m_142187_(hat, level, null, 0));
        hat.m_41784_().m_128356_(ChevachiChange.TAG_PEARL_END, 100);
        level.gameTime = 99;
        assertEquals(1, active.m_142187_(hat, level, null, 0));
        assertEquals(0, active.m_142187_(hat, null, null, 0));
        level.gameTime = 100;
        assertEquals(0, active.m_142187_(hat, level, null, 0));
    }

    @Test
    void glovesAreTintedWithTheirDyeOnLayerZeroAndWhiteOnOthers() {
        ItemStack gloves = new ItemStack(ModItems.GLOVES.get());
        ItemColor colour = mc.itemColors.get(gloves.m_41720_());
        assertEquals(0x956C29, colour.m_92671_(gloves, 0));
        gloves.m_41698_("display").m_128405_("color", 0x123456);
        assertEquals(0x123456, colour.m_92671_(gloves, 0));
        assertEquals(0xFFFFFFFF, colour.m_92671_(gloves, 1));
    }

    @Test
    @SuppressWarnings("unchecked")
    void theBatRingStaysWhereItSpawnsAndGrowsAndFadesOverNineTicks() {
        SimpleParticleType type = ModParticles.BAT_RING.get();
        Particle ring = ((ParticleEngine.SpriteParticleRegistration<SimpleParticleType>) mc.particleProviders.get(type)).m_107419_(r -> null)
                .m_6966_(type, level, 1, 2, 3, 4, 5, 6);
        // The tick runs after each check, so the checks see ages 0 to 9 and the tenth tick removes
        // the ring.
        for (int i = 0; i < 10; i++, ring.m_5989_()) {
            float t = i / 9f;
            // The size eases out from 0.5 to 1.4; at i = 3, t = 1/3 gives 0.5 + 0.9 × (1 − 4/9) =
            // 1.0, while alpha is 1 − 1/9 ≈ 0.89.
            assertEquals(0.5f + 0.9f * (1 - (1 - t) * (1 - t)), ((SingleQuadParticle) ring).f_107663_, 1e-6);
            assertEquals(1 - t * t, ring.f_107230_, 1e-6);
            assertFalse(ring.f_107220_);
        }
        assertTrue(ring.f_107220_);
        // The ring keeps its spawn position of 1, 2, 3 and has zero velocity, even though 4, 5, 6
        // were passed in.
        assertArrayEquals(new double[]{1, 2, 3, 0, 0, 0}, new double[]{ring.f_107212_, ring.f_107213_, ring.f_107214_, ring.f_107215_, ring.f_107216_, ring.f_107217_});
    }
}
