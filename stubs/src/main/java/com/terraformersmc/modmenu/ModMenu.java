package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_437;

/** Mod Menu stand-in: opens a mod's config screen through its "modmenu" entrypoint, or gives null. */
public final class ModMenu {
    private ModMenu() {
    }

    public static class_437 getConfigScreen(String modId, class_437 parent) {
        ModContainer mod = FabricLoader.getInstance().getModContainer(modId).orElseThrow();
        for (ModMenuApi api : mod.getEntrypoints("modmenu", ModMenuApi.class)) {
            return api.getModConfigScreenFactory().create(parent);
        }
        return null;
    }
}
