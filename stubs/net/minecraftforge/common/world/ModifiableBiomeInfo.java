// Stand-in for Forge's ModifiableBiomeInfo: a biome's vegetal decoration features.
package net.minecraftforge.common.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class ModifiableBiomeInfo {
    public static class BiomeInfo {
        public static class Builder {
            private final List<Holder<PlacedFeature>> features = new ArrayList<>();

            public Builder getGenerationSettings() { return this; }

            /**
             * Ignores the step: one list serves all, where Forge keeps one per step.
             */
            public List<Holder<PlacedFeature>> getFeatures(GenerationStep.Decoration step) { return features; }

            public void m_255419_(GenerationStep.Decoration step, Holder<PlacedFeature> feature) { features.add(feature); }
        }
    }
}
