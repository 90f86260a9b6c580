/*
 * Client entry point: loads the saved config before anything can display it, then registers with
 * LumiLib only when that mod is present.
 */
package com.gardatix.perpetualsnow.client;

import com.gardatix.perpetualsnow.PerpetualSnow;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PerpetualSnowClient implements ClientModInitializer {
    public static final String MOD_ID = "perpetualsnow";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        PerpetualSnow.load();
        LOGGER.info("[Perpetual Snow] geladen - Dauerschnee aktiv, Config bereit.");

        if (FabricLoader.getInstance().isModLoaded("lumilib")) {
            try {
                // Throwable is caught so a LumiLib that fails to link or register only logs a
                // warning instead of stopping client start-up.
                LumiLibCompat.register();
            } catch (Throwable t) {
                LOGGER.warn("[Perpetual Snow] LumiLib-Anmeldung fehlgeschlagen.", t);
            }
        }
    }
}
