/*
 * Defines a boot armor model as two leg parts, each carrying a boot of three boxes, and swings the
 * legs as the wearer walks. createBodyLayer builds the mesh on a 16 by 16 texture. The baked root
 * goes to the constructor, which finds the parts by name. Each frame, the animation method sets
 * the leg rotations and the render method draws both legs, and the boots follow them as children.
 */
package poly.rudolphschevalgrandutils.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

import poly.rudolphschevalgrandutils.util.RL;

public class ModelChevachIBoots<T extends Entity> extends EntityModel<T> {

    // This layer location should be baked with EntityRendererProvider.Context in
    // the entity renderer and passed into this model's constructor
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(RL.of("rudolphchevalgrandutil", "model_chevach_i_boots"),
            "main");
    /**
     * Leg pivot parts that rendering and animation act on directly; the boot parts move only
     * because they are their children.
     */
    public final ModelPart RightLeg;
    public final ModelPart ChevachiBootR;
    public final ModelPart LeftLeg;
    public final ModelPart Chevachi_Boot_L;

    /**
     * The root must come from createBodyLayer, and each name must match it character for
     * character, because the right boot is named with spaces and the left boot with underscores.
     */
    public ModelChevachIBoots(ModelPart root) {
        this.RightLeg = root.m_171324_("Right Leg");
        this.ChevachiBootR = RightLeg.m_171324_("Chevachi Boot R");
        this.LeftLeg = root.m_171324_("Left Leg");
        this.Chevachi_Boot_L = LeftLeg.m_171324_("Chevachi_Boot_L");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The leg holds no cubes of its own and pivots 1.9 units right of center at height 12, so
        // the boot offset below is relative to this point.
        PartDefinition RightLeg = partdefinition.m_171599_("Right Leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        // Three boxes, each inflated by 0.25 with its own texture offset: a small front piece, the
        // main 4x4x4 shoe and a wider back piece, hung from a pivot 0.75 below the leg's.
        RightLeg.m_171599_("Chevachi Boot R", CubeListBuilder.m_171558_().m_171514_(0, 12)
                .m_171488_(-2.9F, -3.0F, -3.25F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.25F))
                .m_171514_(0, 0)
                .m_171488_(-3.4F, -4.75F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.25F))
                .m_171514_(0, 8)
                .m_171488_(-3.9F, -5.0F, 1.0F, 5.0F, 2.0F, 2.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(1.4F, 12.75F, 0.0F));

        PartDefinition LeftLeg = partdefinition.m_171599_("Left Leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        // Same boxes and offset as the right boot, but hung from the left leg's pivot at x 1.9.
        LeftLeg.m_171599_("Chevachi_Boot_L", CubeListBuilder.m_171558_().m_171514_(0, 12)
                .m_171488_(-2.9F, -3.0F, -3.25F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.25F))
                .m_171514_(0, 0)
                .m_171488_(-3.4F, -4.75F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.25F))
                .m_171514_(0, 8)
                .m_171488_(-3.9F, -5.0F, 1.0F, 5.0F, 2.0F, 2.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(1.4F, 12.75F, 0.0F));

        return LayerDefinition.m_171565_(meshdefinition, 16, 16);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only the legs are drawn here, and drawing a part also draws its children, so the boots
        // come along.
        RightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        LeftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The legs swing about x in opposite phase because pi is added for the left. For example,
        // limbSwing 0 with limbSwingAmount 1 gives the right leg 1.4 radians and the left leg
        // -1.4.
        this.RightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.LeftLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        // Yaw and roll are zeroed every frame, so the legs only ever turn about x.
        this.RightLeg.f_104204_ = 0.0F;
        this.LeftLeg.f_104204_ = 0.0F;
        this.RightLeg.f_104205_ = 0.0F;
        this.LeftLeg.f_104205_ = 0.0F;
    }
}
