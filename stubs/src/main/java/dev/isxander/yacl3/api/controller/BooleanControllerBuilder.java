package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

/** YACL stand-in: a toggle; its formatter and colour only change how the real screen draws it. */
public final class BooleanControllerBuilder implements ControllerBuilder<Boolean> {
    public static BooleanControllerBuilder create(Option<Boolean> option) {
        return new BooleanControllerBuilder();
    }

    public BooleanControllerBuilder yesNoFormatter() {
        return this;
    }

    public BooleanControllerBuilder coloured(boolean coloured) {
        return this;
    }
}
