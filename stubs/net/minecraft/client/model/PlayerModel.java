// Stand-in for Minecraft's net.minecraft.client.model.PlayerModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final ModelPart f_103374_, f_103375_;

    /**
     * Only the sleeves are looked up here; Minecraft's model also requires jacket, pants, ear and
     * cloak parts.
     */
    public PlayerModel(ModelPart root, boolean slim) { super(root); f_103374_ = root.m_171324_("left_sleeve"); f_103375_ = root.m_171324_("right_sleeve"); }
}
