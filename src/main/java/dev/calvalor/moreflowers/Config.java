package dev.calvalor.moreflowers;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Common config: a master switch and a global multiplier scale so users can
 * balance MoreFlowers' density against MoreGrass (or any other vegetation mod).
 *
 * Values are read by FlowerBoostModifier when it modifies a biome.
 */
@Mod.EventBusSubscriber(modid = MoreFlowers.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class Config {

    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.BooleanValue ENABLED = BUILDER
            .comment("Master switch for the flower boost.")
            .define("enabled", true);

    private static final ForgeConfigSpec.DoubleValue SCALE = BUILDER
            .comment("Scales every per-biome multiplier. 1.0 = designed density,",
                     "0.5 = half, 2.0 = double. Use it to balance against MoreGrass.")
            .defineInRange("multiplierScale", 1.0, 0.0, 4.0);

    /**
     * Built only after both values are defined; static fields initialise in source order, so a
     * define placed below this line would not be part of the spec.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    // Cached values, refreshed on config load/reload.
    public static boolean enabled = true;
    /**
     * These defaults stay in effect until the first load event fires.
     */
    public static double scale = 1.0;

    @SubscribeEvent
    static void onLoad(ModConfigEvent event) {
        // Runs on load and reload alike, copying into plain fields that the biome modifier reads.
        enabled = ENABLED.get();
        scale = SCALE.get();
    }

    private Config() {}
}
