/*
 * Plain item with no behaviour of its own, built with the 64 and Rarity.RARE properties.
 */
package poly.rudolphschevalgrandutils.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class OceanPearlsItem extends Item {

    public OceanPearlsItem() {
        super(new Properties().m_41487_(64).m_41497_(Rarity.RARE));
    }
}
