package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_437;

/** YACL stand-in: the config screen; its options stage changes, and saving writes them through the bindings and runs the save hook. */
public final class YACLScreen extends class_437 {
    private final YetAnotherConfigLib config;

    public YACLScreen(YetAnotherConfigLib config) {
        this.config = config;
    }

    public YetAnotherConfigLib config() {
        return config;
    }

    public List<Option<?>> options() {
        List<Option<?>> options = new ArrayList<>();
        for (ConfigCategory category : config.categories()) {
            options.addAll(category.options());
            category.groups().stream().map(OptionGroup::options).forEach(options::addAll);
        }
        return options;
    }

    public void save() {
        options().forEach(Option::applyValue);
        config.saveFunction().run();
    }
}
