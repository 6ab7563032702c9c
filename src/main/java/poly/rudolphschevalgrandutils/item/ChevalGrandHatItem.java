/*
 * Defines the set's two pieces as nested leather armor items, each handing the client a custom
 * model through an anonymous IClientItemExtensions. The helmet recomputes its texture location on
 * every call: ChevachiChange derives a fade alpha from the stack and the wearer's level, and
 * ChevachiTextureBlend turns that alpha and the two end textures into a location. The boots use
 * one fixed texture and a single model that is built lazily and re-posed from the wearer before
 * each return.
 */
package poly.rudolphschevalgrandutils.item;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import poly.rudolphschevalgrandutils.client.ChevachiTextureBlend;
import poly.rudolphschevalgrandutils.client.model.ChevalHatModel;
import poly.rudolphschevalgrandutils.client.model.ModelChevachIBoots;
import poly.rudolphschevalgrandutils.events.ChevachiChange;

/**
 * The Cheval Grand set: the hat worn on the head and the boots worn on the feet.
 */
public final class ChevalGrandHatItem {

    /**
     * Only a holder for the nested item classes, so it is never instantiated.
     */
    private ChevalGrandHatItem() {
    }

    /** The hat. Its texture blends from matte to pearl while an ocean pearl runs. */
    public static class Helmet extends ArmorItem {
        private static final String MATTE = "rudolphchevalgrandutil:textures/models/armor/cheval_hat.png";
        private static final String PEARL = "rudolphchevalgrandutil:textures/models/armor/cheval_hat_pearl.png";

        public Helmet() {
            super(ArmorMaterials.LEATHER, ArmorItem.Type.HELMET, new Properties());
        }

        @Override
        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            // Per ArmorRenderTest, a stack with no pearl tag yields MATTE, one with 61 ticks left
            // yields PEARL, and one with 30 ticks left yields a generated half-way blend location.
            return ChevachiTextureBlend.get(MATTE, PEARL, ChevachiChange.getFadeAlpha(stack, entity.m_9236_()));
        }

        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer) {
            consumer.accept(new IClientItemExtensions() {
                @Override
                public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
                    // The original model is ignored, and whatever ChevalHatModel.humanoidModel
                    // returns is used in its place.
                    return ChevalHatModel.humanoidModel();
                }
            });
        }
    }

    /** The boots, drawn with their own model whose legs follow the wearer. */
    public static class Boots extends ArmorItem {

        public Boots() {
            super(ArmorMaterials.LEATHER, ArmorItem.Type.BOOTS, new Properties());
        }

        @Override
        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            return "rudolphchevalgrandutil:textures/models/armor/cheval_boots.png";
        }

        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer) {
            consumer.accept(new IClientItemExtensions() {
                // Belongs to this one extension instance, so every entity wearing these boots
                // shares the same model object.
                private ModelChevachIBoots<LivingEntity> model;

                @Override
                public Model getGenericArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
                    if (model == null) {
                        model = new ModelChevachIBoots<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelChevachIBoots.LAYER_LOCATION));
                    }
                    // Must run on each call because the model is shared: it re-poses the legs for
                    // the entity about to be drawn and passes zero for the last two angles.
                    model.m_6973_(entity, entity.f_267362_.m_267756_(), entity.f_267362_.m_267731_(), entity.f_19797_, 0.0F, 0.0F);
                    return model;
                }
            });
        }
    }
}
