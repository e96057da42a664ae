// Stand-in for Minecraft's Holder: an optional key and a value, bound when it has one.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public record Holder<T>(Optional<ResourceKey<T>> m_203543_, T m_203334_) {
    public boolean m_203633_() { return m_203334_ != null; }

    public static <T> Holder<T> m_205709_(T value) { return new Holder<>(Optional.empty(), value); }
}
