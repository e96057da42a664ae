// Stand-in for Forge's ForgeConfigSpec: values loaded from properties; a bad or missing one keeps its default.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.Consumer;
import java.util.function.Function;

public class ForgeConfigSpec {
    final List<Consumer<Properties>> loaders = new ArrayList<>();

    public void load(Properties properties) { loaders.forEach(loader -> loader.accept(properties)); }

    public static class ConfigValue<T> {
        T value;

        public T get() { return value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}

    public static class DoubleValue extends ConfigValue<Double> {}

    public static class Builder extends ForgeConfigSpec {
        /**
         * Comment lines are dropped; Forge writes them into the config file.
         */
        public Builder comment(String... lines) { return this; }

        public BooleanValue define(String key, boolean fallback) {
            return add(new BooleanValue(), key, fallback, s -> s.matches("true|false") ? Boolean.valueOf(s) : null);
        }

        public DoubleValue defineInRange(String key, double fallback, double min, double max) {
            return add(new DoubleValue(), key, fallback, s -> { double d = Double.parseDouble(s); return d >= min && d <= max ? d : null; });
        }

        private <T, V extends ConfigValue<T>> V add(V config, String key, T fallback, Function<String, T> parser) {
            config.value = fallback;
            loaders.add(properties -> {
                T parsed = null;
                try { parsed = parser.apply(properties.getProperty(key, "").trim()); } catch (NumberFormatException ignored) {}
                config.value = parsed == null ? fallback : parsed;
            });
            return config;
        }

        /**
         * Returns the builder itself; Forge's Builder is a separate class whose build makes a new
         * spec.
         */
        public ForgeConfigSpec build() { return this; }
    }
}
