// Stand-in for Forge's ForgeRegistries: the biome-modifier serializer registry, by id.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Map;
import net.minecraftforge.common.world.BiomeModifier;

public class ForgeRegistries {
    public static class Keys {
        /**
         * Forge's Keys holds registry keys, not maps.
         */
        public static final Map<String, Codec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS = new HashMap<>();
    }
}
