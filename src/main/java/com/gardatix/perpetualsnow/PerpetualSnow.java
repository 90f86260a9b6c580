/*
 * Holds the mod's settings as static volatile fields that both settings screens read and write
 * directly, and persists them as pretty-printed JSON in Fabric's config directory. load copies the
 * file through the Data mirror into the fields, clamps the floats and writes the result straight
 * back, so a missing or out-of-range file is replaced by a valid one. save clamps again before
 * copying the fields into a fresh Data and writing it. serverDisabled is set from outside and
 * never goes to or comes from the file.
 */
package com.gardatix.perpetualsnow;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PerpetualSnow {

    private PerpetualSnow() {
    }

    public static final String MOD_ID = "perpetualsnow";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // ---- Laufzeitflags (sofort von yacl / Modmenu aenderbar) ----
    public static volatile boolean enabled = true;            // globaler An/Aus-Schalter
    /**
     * Kept apart from enabled so a server lock does not overwrite the user's own choice; Data has
     * no field for it, so it starts false after every restart.
     */
    public static volatile boolean serverDisabled = false;    // Server-Sperre (von LumiLib gesetzt)

    /** Mod an UND nicht serverseitig gesperrt. */
    public static boolean active() {
        return enabled && !serverDisabled;
    }

    public static volatile boolean overworld = true;          // Schnee in der Oberwelt
    public static volatile boolean nether   = false;          // Schnee im Nether
    public static volatile boolean end      = false;          // Schnee im End

    public static volatile float amount = 0.35f;   // 0.0..1.0
    public static volatile float flakeSize = 1.0f; // 0.2..3.0
    public static volatile float fallSpeed = 1.0f; // 0.2..3.0 (Fall-Geschwindigkeit)
    public static volatile float drift = 1.0f;         // 0..3 zur Seite wehen
    public static volatile float opacity = 1.0f;     // 0.1..1.0 Flocken-Sichtbarkeit

    // ---- Umgebung ----
    public static volatile boolean noSkyDarken      = true;   // Himmel wird nicht abgedunkelt
    public static volatile boolean muteRainSounds   = true;   // Regengeraeusche stummschalten
    public static volatile boolean snowThroughBarriers = true; // Schnee faellt trotz Decke/Vordach
    public static volatile boolean fullBright       = true;   // volle Helligkeit

    /** Begrenzt alle Gleitwerte auf gueltige Bereiche - schuetzt gegen kaputte Config-Datei. */
    public static float clamp(float v, float min, float max) {
        // NaN fails every comparison and would pass the range test below unchanged, so a NaN read
        // from the file becomes min instead.
        if (Float.isNaN(v)) return min;
        // For example clamp(4.5f, 0.2f, 3.0f) returns 3.0f and clamp(-1f, 0.0f, 1.0f) returns
        // 0.0f; infinities are clamped like any other out-of-range value.
        return v < min ? min : (v > max ? max : v);
    }

    /**
     * These ranges equal the slider ranges in both settings screens, so values set through the UI
     * pass unchanged and only hand-edited file values get altered.
     */
    public static void sanitize() {
        amount = clamp(amount, 0.0f, 1.0f);
        flakeSize = clamp(flakeSize, 0.2f, 3.0f);
        fallSpeed = clamp(fallSpeed, 0.2f, 3.0f);
        drift = clamp(drift, 0.0f, 3.0f);
        opacity = clamp(opacity, 0.1f, 1.0f);
    }

    // ---- Config-Persistenz (GSON) ----

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(MOD_ID + ".json");
    }

    /** Plain-Data-Abbild der Config - von Gson direkt (de)serialisiert. */
    private static final class Data {
        /**
         * Field names are the JSON keys; a key absent from the file keeps the initializer shown
         * here when Gson builds Data through its no-argument constructor.
         */
        boolean enabled = true;
        boolean overworld = true;
        boolean nether;
        boolean end;
        boolean noSkyDarken = true;
        boolean muteRainSounds = true;
        boolean snowThroughBarriers = true;
        boolean fullBright = true;
        float amount = 0.35f;
        float flakeSize = 1.0f;
        float fallSpeed = 1.0f;
        float drift = 1.0f;
        float opacity = 1.0f;
    }

    public static void load() {
        Path p = configPath();
        try {
            if (Files.exists(p)) {
                try (Reader r = Files.newBufferedReader(p)) {
                    Data d = GSON.fromJson(r, Data.class);
                    // Gson returns null for an empty file, and then every field keeps its current
                    // value. Copying only starts after parsing succeeded, so a parse error leaves
                    // all fields untouched rather than half updated.
                    if (d != null) {
                        enabled = d.enabled;
                        overworld = d.overworld;
                        nether = d.nether;
                        end = d.end;
                        noSkyDarken = d.noSkyDarken;
                        muteRainSounds = d.muteRainSounds;
                        snowThroughBarriers = d.snowThroughBarriers;
                        fullBright = d.fullBright;
                        amount = d.amount;
                        flakeSize = d.flakeSize;
                        fallSpeed = d.fallSpeed;
                        drift = d.drift;
                        opacity = d.opacity;
                    }
                }
            }
        } catch (Exception e) {
            // Nothing is reset here: fields keep the values they held before, which on the first
            // load are their initializers.
            LOGGER.warn("[Perpetual Snow] Config konnte nicht geladen werden, nutze Defaults.", e);
        }
        sanitize();
        // Runs after a failed read too, so an unparseable file is overwritten with the current
        // values.
        save(); // schreibt die bereinigte Config gleich zurueck
    }

    public static void save() {
        sanitize();
        Path p = configPath();
        try {
            Files.createDirectories(p.getParent());
            Data d = new Data();
            d.enabled = enabled;
            d.overworld = overworld;
            d.nether = nether;
            d.end = end;
            d.noSkyDarken = noSkyDarken;
            d.muteRainSounds = muteRainSounds;
            d.snowThroughBarriers = snowThroughBarriers;
            d.fullBright = fullBright;
            d.amount = amount;
            d.flakeSize = flakeSize;
            d.fallSpeed = fallSpeed;
            d.drift = drift;
            d.opacity = opacity;
            try (Writer w = Files.newBufferedWriter(p)) {
                GSON.toJson(d, w);
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so the screens' save actions never see a failure.
            LOGGER.warn("[Perpetual Snow] Config konnte nicht gespeichert werden.", e);
        }
    }
}
