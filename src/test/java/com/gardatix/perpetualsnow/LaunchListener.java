package com.gardatix.perpetualsnow;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.Knot;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Launches the game in a new game dir, as the host does, before any test class loads. */
public class LaunchListener implements LauncherSessionListener {
    static Path config;
    static String defaults;

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Knot.launch(Files.createTempDirectory("game"));
            config = FabricLoader.getInstance().getConfigDir().resolve("perpetualsnow.json");
            defaults = Files.readString(config);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Writes the config (null: the launch's defaults) and loads it. */
    static void load(String json) throws IOException {
        Files.writeString(config, json == null ? defaults : json);
        PerpetualSnow.load();
    }

    static JsonObject file() throws IOException {
        return JsonParser.parseString(Files.readString(config)).getAsJsonObject();
    }
}
