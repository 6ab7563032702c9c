// Stand-in for Forge's net.minecraftforge.common.ForgeConfigSpec.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {
    public final List<ConfigValue<?>> values;

    ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * Comments are dropped here, whereas Forge attaches them to the next defined value.
         */
        public Builder comment(String... comment) { return this; }
        public Builder push(String section) { path.add(section); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }
        public BooleanValue define(String key, boolean value) { return add(new BooleanValue(path(key), value)); }
        public IntValue defineInRange(String key, int value, int min, int max) { return add(new IntValue(path(key), value, min, max)); }
        public DoubleValue defineInRange(String key, double value, double min, double max) { return add(new DoubleValue(path(key), value, min, max)); }
        private String path(String key) { return String.join(".", path) + (path.isEmpty() ? "" : ".") + key; }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }

    /** A value holds its default until set; min and max are null where no range applies. */
    public static class ConfigValue<T> {
        public final String path;
        public final T defaultValue, min, max;
        private T value;

        ConfigValue(String path, T defaultValue, T min, T max) { this.path = path; this.defaultValue = defaultValue; this.min = min; this.max = max; this.value = defaultValue; }
        public T get() { return value; }
        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean value) { super(path, value, null, null); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int value, int min, int max) { super(path, value, min, max); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double value, double min, double max) { super(path, value, min, max); }
    }
}
