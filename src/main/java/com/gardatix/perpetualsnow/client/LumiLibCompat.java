/*
 * Registers the mod with the optional LumiLib menu, passing its name, version and description from
 * Fabric metadata, the yacl screen factory and a settings page bound to the same static fields in
 * PerpetualSnow. It also subscribes to LumiLib's server rule changes and copies the server's lock
 * for this mod into PerpetualSnow.serverDisabled, which active() combines with the user's enabled
 * flag.
 */
package com.gardatix.perpetualsnow.client;

import com.gardatix.lumilib.api.LumiLibApi;
import com.gardatix.lumilib.api.LumiMod;
import com.gardatix.lumilib.api.SettingsPage;
import com.gardatix.perpetualsnow.PerpetualSnow;
import com.gardatix.perpetualsnow.config.PerpetualSnowScreen;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2561;

/**
 * LumiLib optional - nur laden, wenn LumiLib installiert ist (Client only).
 */
public final class LumiLibCompat {
    private LumiLibCompat() {
    }

    public static void register() {
        // Without a Fabric container for MOD_ID, fixed fallbacks are used: empty version and
        // summary and the name Perpetual Snow.
        ModContainer container = FabricLoader.getInstance().getModContainer(PerpetualSnow.MOD_ID).orElse(null);
        String version = container == null ? "" : container.getMetadata().getVersion().getFriendlyString();
        String name = container == null ? "Perpetual Snow" : container.getMetadata().getName();
        String summary = container == null ? "" : container.getMetadata().getDescription();

        LumiLibApi.register(new LumiMod(
                PerpetualSnow.MOD_ID,
                class_2561.method_43470(name),
                version,
                class_2561.method_43470(summary),
                null,
                PerpetualSnowScreen::create,
                LumiLibCompat::settings
        ));
        // Server kann die Mod sperren - Aenderungen der Server-Regeln folgen.
        // LumiLib >= 1.3.0; aeltere Versionen werden weich ignoriert.
        try {
            // The callback re-reads isDisabledByServer on each rule change, so a lock can also be
            // lifted later. Throwable is caught because a missing API method surfaces as an Error,
            // not an Exception.
            LumiLibApi.onServerRulesChanged(() ->
                    PerpetualSnow.serverDisabled = LumiLibApi.isDisabledByServer(PerpetualSnow.MOD_ID));
        } catch (Throwable t) {
            PerpetualSnow.LOGGER.warn("[Perpetual Snow] LumiLib is too old for server control (needs 1.3.0+).");
        }
    }

    private static SettingsPage settings() {
        // Mirrors the yacl screen in PerpetualSnowScreen with the same defaults and slider ranges,
        // which equal the clamp ranges in sanitize. The entry id throughCeilings writes the field
        // snowThroughBarriers, whose JSON key keeps the field name. The save hook runs
        // PerpetualSnow.save, which clamps and writes the file.
        return SettingsPage.builder(PerpetualSnow.MOD_ID)
                .section("general")
                .toggle("enabled", () -> PerpetualSnow.enabled, v -> PerpetualSnow.enabled = v, true)
                .section("dimensions")
                .toggle("overworld", () -> PerpetualSnow.overworld, v -> PerpetualSnow.overworld = v, true)
                .toggle("nether", () -> PerpetualSnow.nether, v -> PerpetualSnow.nether = v, false)
                .toggle("end", () -> PerpetualSnow.end, v -> PerpetualSnow.end = v, false)
                .section("appearance")
                .slider("amount", 0f, 1f, 0.05f, () -> PerpetualSnow.amount, v -> PerpetualSnow.amount = v, 0.35f)
                .slider("flakeSize", 0.2f, 3f, 0.1f, () -> PerpetualSnow.flakeSize, v -> PerpetualSnow.flakeSize = v, 1.0f)
                .slider("opacity", 0.1f, 1f, 0.05f, () -> PerpetualSnow.opacity, v -> PerpetualSnow.opacity = v, 1.0f)
                .section("motion")
                .slider("fallSpeed", 0.2f, 3f, 0.1f, () -> PerpetualSnow.fallSpeed, v -> PerpetualSnow.fallSpeed = v, 1.0f)
                .slider("drift", 0f, 3f, 0.1f, () -> PerpetualSnow.drift, v -> PerpetualSnow.drift = v, 1.0f)
                .section("environment")
                .toggle("noSkyDarken", () -> PerpetualSnow.noSkyDarken, v -> PerpetualSnow.noSkyDarken = v, true)
                .toggle("muteRainSounds", () -> PerpetualSnow.muteRainSounds, v -> PerpetualSnow.muteRainSounds = v, true)
                .toggle("throughCeilings", () -> PerpetualSnow.snowThroughBarriers, v -> PerpetualSnow.snowThroughBarriers = v, true)
                .toggle("fullBright", () -> PerpetualSnow.fullBright, v -> PerpetualSnow.fullBright = v, true)
                .save(PerpetualSnow::save)
                .build();
    }
}
