package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

/** YACL stand-in: an option that stages a pending value, fitted by its controller, and writes it through its binding. */
public final class Option<T> {
    private final class_2561 name;
    private final OptionDescription description;
    private final Consumer<T> setter;
    private final ControllerBuilder<T> controller;
    private T pendingValue;

    private Option(Builder<T> builder) {
        name = builder.name;
        description = builder.description;
        setter = builder.setter;
        pendingValue = builder.getter.get();
        controller = builder.controller.apply(this);
    }

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    public class_2561 name() {
        return name;
    }

    public OptionDescription description() {
        return description;
    }

    public T pendingValue() {
        return pendingValue;
    }

    public String formattedValue() {
        return controller.format(pendingValue);
    }

    public void requestSet(T value) {
        pendingValue = controller.fit(value);
    }

    public void applyValue() {
        setter.accept(pendingValue);
    }

    public static final class Builder<T> {
        private class_2561 name;
        private OptionDescription description;
        private Supplier<T> getter;
        private Consumer<T> setter;
        private Function<Option<T>, ControllerBuilder<T>> controller;

        public Builder<T> name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder<T> description(OptionDescription description) {
            this.description = description;
            return this;
        }

        /** The default only serves a reset button, which this stand-in has not. */
        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Option<T> build() {
            return new Option<>(this);
        }
    }
}
