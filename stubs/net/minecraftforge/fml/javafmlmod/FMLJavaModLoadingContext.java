// Stand-in for Forge's FMLJavaModLoadingContext: the mod bus and the mod's config.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext CONTEXT = new FMLJavaModLoadingContext();
    private final IEventBus modBus = new IEventBus();
    public ForgeConfigSpec common;

    public static FMLJavaModLoadingContext get() { return CONTEXT; }

    public IEventBus getModEventBus() { return modBus; }

    /**
     * The type is ignored and only the last spec is kept.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { common = spec; }
}
