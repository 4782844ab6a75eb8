// Stand-in for Forge's ForgeConfigSpec: the values live in a TOML file, through night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private CommentedFileConfig config;

    /** Opens the file, first writing it with each default and comment when absent; edits to it are reloaded. */
    public void open(Path file) {
        file.getParent().toFile().mkdirs();
        boolean absent = Files.notExists(file);
        config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().autoreload().preserveInsertionOrder().build();
        config.load();
        if (absent) {
            for (ConfigValue<?> value : values) {
                config.set(value.path, value.defaultValue);
                config.setComment(value.path, value.comment);
            }
            config.save();
        }
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public <T extends Comparable<? super T>> ConfigValue<T> define(String name, T defaultValue) {
            return defineInRange(name, defaultValue, null, null);
        }

        public <T extends Comparable<? super T>> ConfigValue<T> defineInRange(String name, T defaultValue, T min, T max) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            ConfigValue<T> value = new ConfigValue<>(spec, valuePath, defaultValue, comment, min, max);
            spec.values.add(value);
            return value;
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> constructor) {
            return Pair.of(constructor.apply(this), spec);
        }
    }

    public record ConfigValue<T extends Comparable<? super T>>(ForgeConfigSpec spec, List<String> path, T defaultValue, String comment, T min, T max) {
        /** The file's value; one outside the range or of the wrong kind reads as the default. */
        @SuppressWarnings("unchecked")
        public T get() {
            Object value = spec.config.get(path);
            if (value instanceof Number number && defaultValue instanceof Double) value = number.doubleValue();
            if (!defaultValue.getClass().isInstance(value)) return defaultValue;
            T typed = (T) value;
            return min == null || min.compareTo(typed) <= 0 && max.compareTo(typed) >= 0 ? typed : defaultValue;
        }

        public void set(T value) {
            spec.config.set(path, value);
            spec.config.save();
        }
    }
}
