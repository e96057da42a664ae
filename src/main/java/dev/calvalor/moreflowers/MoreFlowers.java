package dev.calvalor.moreflowers;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

/**
 * MoreFlowers — a common-side Forge mod (1.20.1).
 *
 * Adds ADDITIONAL vanilla flower placements to selected biomes WITHOUT replacing
 * anything already there:
 *   - It re-uses the exact PlacedFeature already present in each biome's
 *     vegetal decoration step, so the original placement stays as a baseline.
 *   - It appends a copy of that same feature with an extra count placement in
 *     front of the original placement modifiers.
 *
 * Exclusions (no flowers are added here):
 *   desert, mushroom, cave, deep dark, nether, end, ocean, beach, badlands,
 *   void and snowy biomes.
 */
@Mod(MoreFlowers.MOD_ID)
public class MoreFlowers {

    public static final String MOD_ID = "moreflowers";
    private static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister<Codec<? extends BiomeModifier>> BIOME_MODIFIERS =
            DeferredRegister.create(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, MOD_ID);

    /**
     * Codec.unit always yields the one shared INSTANCE, so the modifier carries no per-file
     * settings.
     */
    public static final RegistryObject<Codec<FlowerBoostModifier>> FLOWER_BOOST =
            BIOME_MODIFIERS.register("flower_boost", () -> Codec.unit(FlowerBoostModifier.INSTANCE));

    public MoreFlowers() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        BIOME_MODIFIERS.register(modBus);
        FMLJavaModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        LOGGER.info("[MoreFlowers] flower booster registered (1.20.1)");
    }

    public static class FlowerBoostModifier implements BiomeModifier {

        public static final FlowerBoostModifier INSTANCE = new FlowerBoostModifier();

        // Feature paths already logged, so each one is reported only once.
        private static final Set<String> SEEN = new TreeSet<>();

        @Override
        public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
            // Forge calls every phase; acting only in MODIFY keeps the copies from being added
            // more than once per biome.
            if (phase != Phase.MODIFY) return;

            // A biome without a key gives an empty path, which matches no exclusion and gets the
            // default base of 2.
            String biomePath = biome.m_203543_()
                    .map(k -> k.m_135782_().m_135815_().toLowerCase(Locale.ROOT))
                    .orElse("");

            if (isExcludedBiome(biomePath)) return;

            int multiplier = scaled(multiplierFor(biomePath));
            // A result of 0 means no extra rounds, so the biome is left untouched; this
            // covers the disabled switch and low scales.
            if (multiplier <= 0) return;

            // Matches are collected first and appended afterwards, so adding to the same
            // decoration step does not disturb this loop.
            List<Holder<PlacedFeature>> flowers = new ArrayList<>();
            for (Holder<PlacedFeature> feature : builder.getGenerationSettings()
                    .getFeatures(GenerationStep.Decoration.VEGETAL_DECORATION)) {

                if (!feature.m_203633_()) continue;

                String featurePath = feature.m_203543_()
                        .map(k -> k.m_135782_().m_135815_().toLowerCase(Locale.ROOT))
                        .orElse("");

                if (isFlowerFeature(featurePath)) {
                    flowers.add(feature);
                    // SEEN is static and shared by all biomes, so each path is logged once
                    // overall, not once per biome.
                    if (SEEN.add(featurePath)) {
                        LOGGER.info("[MoreFlowers] boosting vanilla flower feature: {}", featurePath);
                    }
                }
            }

            for (Holder<PlacedFeature> flower : flowers) {
                addBoostedFeature(builder, flower, multiplier);
            }
        }

        private void addBoostedFeature(ModifiableBiomeInfo.BiomeInfo.Builder builder,
                                       Holder<PlacedFeature> flower,
                                       int multiplier) {
            PlacedFeature feature = flower.m_203334_();
            List<PlacementModifier> modifiers = new ArrayList<>();
            // The count goes in front so each round runs the whole original modifier chain:
            // multiplier 3 gives the baseline feature plus three more rounds.
            modifiers.add(CountPlacement.m_191628_(multiplier));
            modifiers.addAll(feature.f_191776_());

            builder.getGenerationSettings().m_255419_(
                    GenerationStep.Decoration.VEGETAL_DECORATION,
                    Holder.m_205709_(new PlacedFeature(feature.f_191775_(), modifiers))
            );
        }

        private boolean isFlowerFeature(String path) {
            // Matching is by substring on the lowercased path; azalea and trees_ paths are
            // rejected even when they contain flower.
            if (!path.contains("flower")) return false;
            if (path.contains("azalea")) return false;
            if (path.startsWith("trees_")) return false;
            return true;
        }

        /** True only for places where flowers should never be added. */
        private boolean isExcludedBiome(String path) {
            return path.contains("desert")
                    || path.contains("mushroom")
                    || path.contains("cave")
                    || path.contains("deep_dark")
                    || path.contains("nether")
                    || path.contains("end")
                    || path.contains("ocean")
                    || path.contains("beach")
                    || path.contains("badlands")
                    || path.contains("void")
                    || path.contains("snowy");
        }

        /** Applies the configured master switch + global scale to a base multiplier. */
        private int scaled(int base) {
            if (!Config.enabled) return 0; // 0 = no extra rounds
            // Base 3 at scale 0.5 rounds 1.5 to 2; base 2 at scale 0.2 gives 0.4, rounds to 0,
            // which modify treats as no boost.
            return Math.max(0, (int) Math.round(base * Config.scale));
        }

        /**
         * Per-biome multiplier base — larger = more added flower rounds. Then scaled
         * by Config.scale.
         */
        private int multiplierFor(String biomePath) {
            // Checked before plains, so a path containing both sunflower and plains gets 2, not 3.
            if (biomePath.contains("flower_forest") || biomePath.contains("meadow")
                    || biomePath.contains("cherry") || biomePath.contains("sunflower")) {
                return 2; // already flowery biomes
            }
            if (biomePath.contains("plains") || biomePath.contains("savanna")) {
                return 3; // open grass-y biomes
            }
            return 2;
        }

        @Override
        public Codec<? extends BiomeModifier> codec() {
            return FLOWER_BOOST.get();
        }
    }
}
