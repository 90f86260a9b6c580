package dev.isxander.yacl3.api;

import net.minecraft.class_2561;

/** YACL stand-in: the text that describes an option; it is its own builder. */
public final class OptionDescription {
    private class_2561 text;

    public static OptionDescription createBuilder() {
        return new OptionDescription();
    }

    public OptionDescription text(class_2561 text) {
        this.text = text;
        return this;
    }

    public class_2561 text() {
        return text;
    }

    public OptionDescription build() {
        return this;
    }
}
