/*
 * Builds the yacl settings screen, whose options read and write PerpetualSnow's static fields
 * through getter and setter lambdas, so changes act on the running mod. Two helpers wrap yacl's
 * option builder for booleans and float sliders and derive each label and tooltip from a short id.
 * create assembles a general category holding the master switch and a snow category with
 * dimension, appearance, motion and environment groups, and hooks saving to PerpetualSnow.save.
 */
package com.gardatix.perpetualsnow.config;

import com.gardatix.perpetualsnow.PerpetualSnow;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.FloatSliderControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Baut den yacl-Config-Screen ueber {@link YetAnotherConfigLib}. Client-only. */
public final class PerpetualSnowScreen {

    private static class_2561 key(String id) {
        // Prefixes the id, so for example amount becomes perpetualsnow.option.amount.
        return class_2561.method_43471("perpetualsnow.option." + id);
    }

    private static OptionDescription desc(String id) {
        // Appends .desc to the option key, so each id yields two keys, e.g.
        // perpetualsnow.option.drift and perpetualsnow.option.drift.desc.
        return OptionDescription.createBuilder()
                .text(class_2561.method_43471("perpetualsnow.option." + id + ".desc"))
                .build();
    }

    private static Option<Boolean> toggle(String id, boolean def, Supplier<Boolean> getter, Consumer<Boolean> setter) {
        // binding takes the default used when the option is reset, the getter that fills the
        // control and the setter yacl calls to apply a change; the controller shows the value as a
        // coloured yes/no.
        return Option.<Boolean>createBuilder()
                .name(key(id))
                .description(desc(id))
                .binding(def, getter, setter)
                .controller(opt -> BooleanControllerBuilder.create(opt).yesNoFormatter().coloured(true))
                .build();
    }

    private static Option<Float> slider(String id, float def, float min, float max, float step,
                                        Supplier<Float> getter, Consumer<Float> setter) {
        // Range and step bound what the slider can produce; with the ranges matching sanitize,
        // amount's step of 0.05 over 0 to 1 gives 21 positions, none of which clamping alters.
        return Option.<Float>createBuilder()
                .name(key(id))
                .description(desc(id))
                .binding(def, getter, setter)
                .controller(opt -> FloatSliderControllerBuilder.create(opt).range(min, max).step(step))
                .build();
    }

    public static class_437 create(class_437 parent) {
        // The defaults passed here repeat the initializers in PerpetualSnow and Data, so a reset
        // restores the same value a fresh config starts with. The save action writes everything
        // through PerpetualSnow.save, which clamps first, and generateScreen returns a screen that
        // goes back to parent.
        return YetAnotherConfigLib.createBuilder()
                .title(class_2561.method_43471("perpetualsnow.title"))
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43471("perpetualsnow.category.general"))
                        .option(toggle("enabled", true, () -> PerpetualSnow.enabled, v -> PerpetualSnow.enabled = v))
                        .build())
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43471("perpetualsnow.category.snow"))
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43471("perpetualsnow.group.dimensions"))
                                .option(toggle("overworld", true, () -> PerpetualSnow.overworld, v -> PerpetualSnow.overworld = v))
                                .option(toggle("nether", false, () -> PerpetualSnow.nether, v -> PerpetualSnow.nether = v))
                                .option(toggle("end", false, () -> PerpetualSnow.end, v -> PerpetualSnow.end = v))
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43471("perpetualsnow.group.appearance"))
                                .option(slider("amount", 0.35f, 0f, 1f, 0.05f, () -> PerpetualSnow.amount, v -> PerpetualSnow.amount = v))
                                .option(slider("flakeSize", 1.0f, 0.2f, 3f, 0.1f, () -> PerpetualSnow.flakeSize, v -> PerpetualSnow.flakeSize = v))
                                .option(slider("opacity", 1.0f, 0.1f, 1f, 0.05f, () -> PerpetualSnow.opacity, v -> PerpetualSnow.opacity = v))
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43471("perpetualsnow.group.motion"))
                                .option(slider("fallSpeed", 1.0f, 0.2f, 3f, 0.1f, () -> PerpetualSnow.fallSpeed, v -> PerpetualSnow.fallSpeed = v))
                                .option(slider("drift", 1.0f, 0f, 3f, 0.1f, () -> PerpetualSnow.drift, v -> PerpetualSnow.drift = v))
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43471("perpetualsnow.group.environment"))
                                .option(toggle("noSkyDarken", true, () -> PerpetualSnow.noSkyDarken, v -> PerpetualSnow.noSkyDarken = v))
                                .option(toggle("muteRainSounds", true, () -> PerpetualSnow.muteRainSounds, v -> PerpetualSnow.muteRainSounds = v))
                                .option(toggle("throughCeilings", true, () -> PerpetualSnow.snowThroughBarriers, v -> PerpetualSnow.snowThroughBarriers = v))
                                .option(toggle("fullBright", true, () -> PerpetualSnow.fullBright, v -> PerpetualSnow.fullBright = v))
                                .build())
                        .build())
                .save(PerpetualSnow::save)
                .build()
                .generateScreen(parent);
    }

    private PerpetualSnowScreen() {
    }
}
