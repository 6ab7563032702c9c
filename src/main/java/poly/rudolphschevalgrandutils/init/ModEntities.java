/*
 * Declares a deferred entity-type register and two throwable ball entity types, each built in the
 * MISC category from its entity constructor. Because each builder runs inside a supplier, a type
 * is created only when the register fires, and the RegistryObjects resolve only after that.
 */
package poly.rudolphschevalgrandutils.init;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import poly.rudolphschevalgrandutils.entity.BaseballEntity;
import poly.rudolphschevalgrandutils.entity.RedBallEntity;

public class ModEntities {
    /**
     * Every entry below is keyed under this namespace, so the ids are
     * rudolphchevalgrandutil:red_ball and rudolphchevalgrandutil:baseball.
     */
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "rudolphchevalgrandutil");

    /**
     * Differs from the baseball only in its 0.3F pair against 0.25F and in its id; the 4 and 20
     * arguments are shared.
     */
    public static final RegistryObject<EntityType<RedBallEntity>> RED_BALL = REGISTRY.register("red_ball",
            () -> EntityType.Builder.<RedBallEntity>m_20704_(RedBallEntity::new, MobCategory.MISC)
                    .m_20699_(0.3F, 0.3F).m_20702_(4).m_20717_(20).m_20712_("red_ball"));

    /**
     * "baseball" is passed both as the registry key and to m_20712_, so rename both together.
     */
    public static final RegistryObject<EntityType<BaseballEntity>> BASEBALL = REGISTRY.register("baseball",
            () -> EntityType.Builder.<BaseballEntity>m_20704_(BaseballEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F).m_20702_(4).m_20717_(20).m_20712_("baseball"));
}
