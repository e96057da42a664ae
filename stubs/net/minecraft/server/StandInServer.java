// Stand-in for a Forge 1.20.1 server: loads the mod, its config and biome modifiers, and applies them to a world file.
package net.minecraft.server;

import dev.calvalor.moreflowers.Config;
import dev.calvalor.moreflowers.MoreFlowers;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import static net.minecraft.world.level.levelgen.GenerationStep.Decoration.VEGETAL_DECORATION;

public class StandInServer {
    public static void main(String[] args) throws Exception {
        run(Path.of("config"), Path.of(args[0])).forEach(System.out::println);
    }

    /** Returns a line a biome: its id and its features after the mod's changes. */
    public static List<String> run(Path configDir, Path world) throws Exception {
        var context = FMLJavaModLoadingContext.get();
        new MoreFlowers();
        context.getModEventBus().register(Config.class);
        var properties = new Properties();
        var file = configDir.resolve(MoreFlowers.MOD_ID + "-common.toml");
        // The TOML file is read as Java properties, so only flat key = value lines take effect,
        // and any quotes stay in the value.
        if (Files.exists(file)) try (var reader = Files.newBufferedReader(file)) { properties.load(reader); }
        context.common.load(properties);
        // A plain ModConfigEvent, where Forge posts its Loading subclass.
        context.getModEventBus().post(new ModConfigEvent());

        List<BiomeModifier> modifiers = new ArrayList<>();
        // Modifier JSON comes only from the mod's own code source, not from loaded data packs as
        // on a Forge server.
        var resources = Path.of(MoreFlowers.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        var modifierFile = FileSystems.getDefault().getPathMatcher("glob:data/*/forge/biome_modifier/*.json");
        for (Path path : Files.walk(resources).filter(p -> modifierFile.matches(resources.relativize(p))).toList()) {
            var json = Files.readString(path);
            var codec = ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS.get(json.replaceAll("(?s).*\"type\"\\s*:\\s*\"([^\"]*)\".*", "$1"));
            modifiers.add(codec.decode(json));
        }

        List<String> biomes = new ArrayList<>();
        for (String line : Files.readAllLines(world)) {
            String[] ids = line.trim().split("\\s+");
            var builder = new ModifiableBiomeInfo.BiomeInfo.Builder();
            for (int i = 1; i < ids.length; i++) {
                var feature = new PlacedFeature(new ResourceLocation(ids[i]), List.of(CountPlacement.m_191628_(1)));
                builder.m_255419_(VEGETAL_DECORATION, new Holder<>(Optional.of(new ResourceKey<>(feature.f_191775_())), feature));
            }
            String id = ids[0].replaceFirst(":$", "");
            Holder<Biome> biome = new Holder<>(Optional.of(new ResourceKey<>(new ResourceLocation(id))), new Biome());
            for (BiomeModifier.Phase phase : BiomeModifier.Phase.values()) for (BiomeModifier m : modifiers) m.modify(biome, phase, builder);
            List<String> shown = new ArrayList<>();
            for (Holder<PlacedFeature> h : builder.getFeatures(VEGETAL_DECORATION)) {
                shown.add(h.m_203543_().map(k -> k.m_135782_().id()).orElse("+" + h.m_203334_().f_191775_() + h.m_203334_().f_191776_()));
            }
            biomes.add(id + ": " + String.join(" ", shown));
        }
        return biomes;
    }
}
