// Stand-in for Minecraft's ResourceKey: the id of a registry entry.
package net.minecraft.resources;

/**
 * Minecraft's key also holds its registry name.
 */
public record ResourceKey<T>(ResourceLocation m_135782_) {}
