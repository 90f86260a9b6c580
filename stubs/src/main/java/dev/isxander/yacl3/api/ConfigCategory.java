package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

/** YACL stand-in: a category with options of its own and groups of options; it is its own builder. */
public final class ConfigCategory {
    private class_2561 name;
    private final List<Option<?>> options = new ArrayList<>();
    private final List<OptionGroup> groups = new ArrayList<>();

    public static ConfigCategory createBuilder() {
        return new ConfigCategory();
    }

    public ConfigCategory name(class_2561 name) {
        this.name = name;
        return this;
    }

    public ConfigCategory option(Option<?> option) {
        options.add(option);
        return this;
    }

    public ConfigCategory group(OptionGroup group) {
        groups.add(group);
        return this;
    }

    public class_2561 name() {
        return name;
    }

    public List<Option<?>> options() {
        return options;
    }

    public List<OptionGroup> groups() {
        return groups;
    }

    /**
     * Returns itself unchecked, while YACL's builder requires a name and builds a separate
     * category.
     */
    public ConfigCategory build() {
        return this;
    }
}
