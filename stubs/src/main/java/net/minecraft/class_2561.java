/*
 * Translatable keys resolve from one shared map, filled once from the en_us.json of each loaded
 * mod that has one, whereas the game reads the chosen language and its own strings too.
 */
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Minecraft stand-in: a text, literal or translatable. A translatable one shows its entry in
 * assets/<mod>/lang/en_us.json of a loaded mod, or its key where there is none.
 */
public record class_2561(String text, boolean translatable) {
    private static Map<String, String> language;

    public static class_2561 method_43470(String text) {
        return new class_2561(text, false);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, true);
    }

    @Override
    public String toString() {
        return translatable ? language().getOrDefault(text, text) : text;
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
                InputStream in = class_2561.class.getResourceAsStream("/assets/" + mod.getMetadata().getId() + "/lang/en_us.json");
                if (in == null) continue;
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    language.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return language;
    }
}
