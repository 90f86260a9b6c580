package com.gardatix.lumilib.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/** LumiLib stand-in, written from its callers: a mod's settings page of sections of controls, and a save hook. */
public record SettingsPage(Map<String, List<Control<?>>> sections, Runnable onSave) {
    public static Builder builder(String modId) {
        return new Builder();
    }

    public void save() {
        onSave.run();
    }

    /** Reads through its getter and writes through its setter, the value fitted first. */
    public record Control<T>(String id, Supplier<T> getter, Consumer<T> setter, UnaryOperator<T> fit) {
        public T get() {
            return getter.get();
        }

        public void set(T value) {
            setter.accept(fit.apply(value));
        }
    }

    public static final class Builder {
        private final Map<String, List<Control<?>>> sections = new LinkedHashMap<>();
        private List<Control<?>> section;
        private Runnable onSave = () -> { };

        public Builder section(String id) {
            section = new ArrayList<>();
            sections.put(id, section);
            return this;
        }

        public Builder toggle(String id, Supplier<Boolean> getter, Consumer<Boolean> setter, boolean defaultValue) {
            section.add(new Control<>(id, getter, setter, value -> value));
            return this;
        }

        public Builder slider(String id, float min, float max, float step, Supplier<Float> getter, Consumer<Float> setter,
                              float defaultValue) {
            section.add(new Control<>(id, getter, setter,
                    value -> Math.min(max, Math.max(min, min + Math.round((value - min) / step) * step))));
            return this;
        }

        public Builder save(Runnable onSave) {
            this.onSave = onSave;
            return this;
        }

        public SettingsPage build() {
            return new SettingsPage(sections, onSave);
        }
    }
}
