/*
 * Checks the mod end to end through StandInServer and, in one test, by calling its modifier
 * directly. run writes a config into a fresh temporary folder and returns one line per biome. The
 * expected lines are the world file's lines with the added copies appended. The last test sets
 * Config's static fields itself, since it loads no config.
 */
package dev.calvalor.moreflowers;

import static net.minecraft.world.level.levelgen.GenerationStep.Decoration.VEGETAL_DECORATION;
import static org.junit.Assert.*;

import dev.calvalor.moreflowers.MoreFlowers.FlowerBoostModifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.StandInServer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MoreFlowersTest {
    /**
     * Lines must already match the server's output form (an id, a colon, then single-spaced
     * feature ids), since the expectations append to them.
     */
    private static final Path WORLD = Path.of("stubs/world.txt");
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    private List<String> run(String config) throws Exception {
        var configDir = dir.getRoot().toPath();
        // The name must match MoreFlowers.MOD_ID + "-common.toml", or the server finds no file and
        // keeps every default.
        Files.writeString(configDir.resolve("moreflowers-common.toml"), config);
        return StandInServer.run(configDir, WORLD);
    }

    /**
     * The server prints a keyless copy as + and its id, then its placements, with the new count
     * ahead of the original count=1; the leading space joins it to the line.
     */
    private static String added(String feature, int count) {
        return " +minecraft:" + feature + "[CountPlacement[count=" + count + "], CountPlacement[count=1]]";
    }

    @Test
    public void startRegistersTheCodecOfTheModifierType() throws Exception {
        // The codec is registered only when the server constructs the mod; an empty config keeps
        // the defaults.
        run("");
        var codec = ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS.get("moreflowers:flower_boost");
        assertSame(FlowerBoostModifier.INSTANCE, codec.decode("{\"type\": \"moreflowers:flower_boost\"}"));
        assertSame(codec, FlowerBoostModifier.INSTANCE.codec());
    }

    @Test
    public void configDisablesAndScales() throws Exception {
        var world = Files.readAllLines(WORLD);
        assertEquals(world, run("enabled = false"));
        // Halving the scale turns 3, 2 and 2 into 2, 1 and 1, so 1.5 comes out as 2.
        assertEquals(List.of(world.get(0) + added("flower_plains", 2), world.get(1) + added("flower_flower_forest", 1),
                world.get(2), world.get(3) + added("flower_default", 1)), run("multiplierScale = 0.5"));
    }

    @Test
    public void boostAddsACountedCopyOfEachFlowerFeature() throws Exception {
        var world = Files.readAllLines(WORLD);
        assertEquals(List.of(world.get(0) + added("flower_plains", 3), world.get(1) + added("flower_flower_forest", 2),
                world.get(2), world.get(3) + added("flower_default", 2)), run(""));
    }

    @Test
    public void unboundFeaturesAreSkippedAndKeylessOrSunflowerBiomesGetBase2() {
        Config.enabled = true;
        Config.scale = 1.0;
        var flower = holder("flower_default", new PlacedFeature(null, List.of()));
        // An unbound holder, one with a null value, gets no copy.
        assertEquals(0, count(holder("plains", new Biome()), holder("flower_default", null)));
        assertEquals(2, count(Holder.m_205709_(new Biome()), flower));
        assertEquals(2, count(holder("sunflower_plains", new Biome()), flower));
    }

    private static <T> Holder<T> holder(String path, T value) {
        return new Holder<>(Optional.of(new ResourceKey<>(new ResourceLocation("minecraft:" + path))), value);
    }

    /** The count of the copy modify adds, 0 for none. */
    private static int count(Holder<Biome> biome, Holder<PlacedFeature> feature) {
        var builder = new ModifiableBiomeInfo.BiomeInfo.Builder();
        builder.m_255419_(VEGETAL_DECORATION, feature);
        FlowerBoostModifier.INSTANCE.modify(biome, FlowerBoostModifier.Phase.MODIFY, builder);
        var features = builder.getFeatures(VEGETAL_DECORATION);
        // The copy is taken to be the second entry, and its first placement to be its count.
        return features.size() == 1 ? 0 : ((CountPlacement) features.get(1).m_203334_().f_191776_().get(0)).count();
    }
}
