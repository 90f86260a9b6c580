package dev.isxander.yacl3.api;

import dev.isxander.yacl3.gui.YACLScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/** YACL stand-in: a config of categories and a save hook, and the screen that edits it; it is its own builder. */
public final class YetAnotherConfigLib {
    private class_2561 title;
    private final List<ConfigCategory> categories = new ArrayList<>();
    private Runnable saveFunction = () -> { };

    public static YetAnotherConfigLib createBuilder() {
        return new YetAnotherConfigLib();
    }

    public YetAnotherConfigLib title(class_2561 title) {
        this.title = title;
        return this;
    }

    public YetAnotherConfigLib category(ConfigCategory category) {
        categories.add(category);
        return this;
    }

    public YetAnotherConfigLib save(Runnable saveFunction) {
        this.saveFunction = saveFunction;
        return this;
    }

    public class_2561 title() {
        return title;
    }

    public List<ConfigCategory> categories() {
        return categories;
    }

    public Runnable saveFunction() {
        return saveFunction;
    }

    public YetAnotherConfigLib build() {
        return this;
    }

    /**
     * The parent is ignored here, while YACL's screen keeps it and returns to it when closed.
     */
    public YACLScreen generateScreen(class_437 parent) {
        return new YACLScreen(this);
    }
}
