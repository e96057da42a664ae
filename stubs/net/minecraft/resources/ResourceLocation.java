// Stand-in for Minecraft's ResourceLocation: a namespace:path id.
package net.minecraft.resources;

/**
 * Neither validates nor defaults the namespace, unlike Minecraft's.
 */
public record ResourceLocation(String id) {
    public String m_135815_() { return id.substring(id.indexOf(':') + 1); }

    @Override
    public String toString() { return id; }
}
