package dev.isxander.yacl3.api.controller;

/** YACL stand-in: fits a value set on an option. */
public interface ControllerBuilder<T> {
    default T fit(T value) {
        return value;
    }
}
