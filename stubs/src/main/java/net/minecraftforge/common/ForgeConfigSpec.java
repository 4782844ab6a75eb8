// Stand-in for Forge's ForgeConfigSpec: the values live in a TOML file, through night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.file.FileWatcher;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private CommentedFileConfig config;

    public synchronized void open(Path file) {
        file.getParent().toFile().mkdirs();
        config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        config.load();
        for (ConfigValue<?> value : values) {
            if (config.add(value.path, value.defaultValue)) config.setComment(value.path, value.comment);
        }
        config.save();
        try {
            FileWatcher.defaultInstance().addWatch(file, this::reload);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reload, read and write take turns, so none sees a half-written file. */
    private synchronized void reload() { config.load(); }

    private synchronized Object read(List<String> path) { return config.get(path); }

    private synchronized void write(List<String> path, Object value) {
        config.set(path, value);
        config.save();
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        /**
         * The comment stays on every later value until replaced, while Forge's builder clears it
         * after each define.
         */
        public Builder comment(String comment) { this.comment = comment; return this; }

        public Builder push(String name) { path.add(name); return this; }

        public Builder pop() { path.remove(path.size() - 1); return this; }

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
        @SuppressWarnings("unchecked")
        public T get() {
            Object value = spec.read(path);
            if (value instanceof Number number && defaultValue instanceof Double) value = number.doubleValue();
            if (!defaultValue.getClass().isInstance(value)) return defaultValue;
            T typed = (T) value;
            return min == null || min.compareTo(typed) <= 0 && max.compareTo(typed) >= 0 ? typed : defaultValue;
        }

        public void set(T value) { spec.write(path, value); }
    }
}
