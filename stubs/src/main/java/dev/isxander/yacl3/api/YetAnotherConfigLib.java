package dev.isxander.yacl3.api;

import dev.isxander.yacl3.gui.YACLScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/** YACL stand-in: a config of categories and a save hook, and the screen that edits it. */
public record YetAnotherConfigLib(class_2561 title, List<ConfigCategory> categories, Runnable saveFunction) {
    public static Builder createBuilder() {
        return new Builder();
    }

    public YACLScreen generateScreen(class_437 parent) {
        return new YACLScreen(this);
    }

    public static final class Builder {
        private class_2561 title;
        private final List<ConfigCategory> categories = new ArrayList<>();
        private Runnable saveFunction = () -> { };

        public Builder title(class_2561 title) {
            this.title = title;
            return this;
        }

        public Builder category(ConfigCategory category) {
            categories.add(category);
            return this;
        }

        public Builder save(Runnable saveFunction) {
            this.saveFunction = saveFunction;
            return this;
        }

        public YetAnotherConfigLib build() {
            return new YetAnotherConfigLib(title, List.copyOf(categories), saveFunction);
        }
    }
}
