package com.gardatix.lumilib.api;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/** LumiLib stand-in, written from its callers: a mod's entry in LumiLib's list. */
public record LumiMod(String id, class_2561 name, String version, class_2561 description, String icon,
                      Function<class_437, class_437> configScreen, Supplier<SettingsPage> settings) {
}
