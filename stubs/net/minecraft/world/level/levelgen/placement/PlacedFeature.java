// Stand-in for Minecraft's PlacedFeature: a feature and its placement modifiers.
package net.minecraft.world.level.levelgen.placement;

import java.util.List;
import net.minecraft.resources.ResourceLocation;

/**
 * Minecraft's holds a configured-feature holder where this holds an id.
 */
public record PlacedFeature(ResourceLocation f_191775_, List<PlacementModifier> f_191776_) {}
