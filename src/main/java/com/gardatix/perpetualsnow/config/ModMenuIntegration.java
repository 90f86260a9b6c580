/*
 * Hands Mod Menu the yacl screen factory; PerpetualSnowScreen.create receives the parent screen to
 * return to.
 */
package com.gardatix.perpetualsnow.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Oeffnet die yacl-Config aus dem Modmenu.
 */
public final class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return PerpetualSnowScreen::create;
    }
}
