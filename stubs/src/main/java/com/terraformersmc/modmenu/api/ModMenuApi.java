package com.terraformersmc.modmenu.api;

/** Mod Menu stand-in: the "modmenu" entrypoint of a mod. */
public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
