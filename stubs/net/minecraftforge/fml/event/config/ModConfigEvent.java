// Stand-in for Forge's ModConfigEvent: posted once a config is loaded.
package net.minecraftforge.fml.event.config;

/**
 * Forge's is abstract and carries the config.
 */
public class ModConfigEvent {}
