package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

/**
 * YACL stand-in: an option that stages a pending value, fitted by its controller, and writes it
 * through its binding; it is its own builder.
 */
public final class Option<T> {
    private class_2561 name;
    private OptionDescription description;
    private Supplier<T> getter;
    private Consumer<T> setter;
    private Function<Option<T>, ControllerBuilder<T>> controllerFactory;
    private ControllerBuilder<T> controller;
    private T pendingValue;

    public static <T> Option<T> createBuilder() {
        return new Option<>();
    }

    public Option<T> name(class_2561 name) {
        this.name = name;
        return this;
    }

    public Option<T> description(OptionDescription description) {
        this.description = description;
        return this;
    }

    /** The default only serves a reset button, which this stand-in has not. */
    public Option<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
        this.getter = getter;
        this.setter = setter;
        return this;
    }

    public Option<T> controller(Function<Option<T>, ControllerBuilder<T>> controllerFactory) {
        this.controllerFactory = controllerFactory;
        return this;
    }

    /**
     * YACL's builder rejects a missing name, binding or controller; this one takes a null name and
     * fails only with a NullPointerException.
     */
    public Option<T> build() {
        controller = controllerFactory.apply(this);
        pendingValue = getter.get();
        return this;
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

    public void requestSet(T value) {
        pendingValue = controller.fit(value);
    }

    public void applyValue() {
        setter.accept(pendingValue);
    }

    @Override
    public String toString() {
        return name + " = " + pendingValue;
    }
}
