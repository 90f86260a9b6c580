package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

/** YACL stand-in: a slider that keeps a value to its range and step. */
public final class FloatSliderControllerBuilder implements ControllerBuilder<Float> {
    private float min;
    private float max;
    private float step;

    /**
     * The option is ignored here, while YACL's builder keeps it for the controller it builds.
     */
    public static FloatSliderControllerBuilder create(Option<Float> option) {
        return new FloatSliderControllerBuilder();
    }

    public FloatSliderControllerBuilder range(float min, float max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public FloatSliderControllerBuilder step(float step) {
        this.step = step;
        return this;
    }

    @Override
    public Float fit(Float value) {
        return Math.min(max, Math.max(min, min + Math.round((value - min) / step) * step));
    }
}
