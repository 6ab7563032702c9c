// Stand-in for Minecraft's net.minecraft.client.model.geom.EntityModelSet.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    /** The registered layer definitions. */
    public final Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();

    public ModelPart m_171103_(ModelLayerLocation layer) { LayerDefinition d = layers.get(layer); if (d == null) throw new IllegalArgumentException("No model for layer " + layer); return d.m_171564_(); }
}
