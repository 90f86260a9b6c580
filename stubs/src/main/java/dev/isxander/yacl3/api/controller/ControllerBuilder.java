package dev.isxander.yacl3.api.controller;

/** YACL stand-in: how an option's value is fitted when set and shown. */
public interface ControllerBuilder<T> {
    default T fit(T value) {
        return value;
    }

    default String format(T value) {
        return String.valueOf(value);
    }
}
