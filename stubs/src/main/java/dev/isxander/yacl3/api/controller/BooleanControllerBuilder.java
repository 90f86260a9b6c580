package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

/** YACL stand-in: a toggle. */
public final class BooleanControllerBuilder implements ControllerBuilder<Boolean> {
    private boolean yesNo;

    public static BooleanControllerBuilder create(Option<Boolean> option) {
        return new BooleanControllerBuilder();
    }

    public BooleanControllerBuilder yesNoFormatter() {
        yesNo = true;
        return this;
    }

    /** Colour is only drawn by the real screen. */
    public BooleanControllerBuilder coloured(boolean coloured) {
        return this;
    }

    @Override
    public String format(Boolean value) {
        return yesNo ? (value ? "Yes" : "No") : String.valueOf(value);
    }
}
