package net.fabricmc.loader.api;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/** Fabric Loader stand-in: the config dir under the game dir, and the mods read from each fabric.mod.json on the class path. */
public final class FabricLoader {
    private static FabricLoader instance;

    private final Path gameDir;
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    private FabricLoader(Path gameDir) throws IOException {
        this.gameDir = gameDir;
        Enumeration<URL> files = FabricLoader.class.getClassLoader().getResources("fabric.mod.json");
        while (files.hasMoreElements()) {
            try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                ModContainer.Metadata metadata = new Gson().fromJson(reader, ModContainer.Metadata.class);
                // A later file with the same id silently replaces the earlier one, while Fabric
                // Loader stops the launch on duplicate mods.
                mods.put(metadata.getId(), new ModContainer(metadata));
            }
        }
    }

    public static FabricLoader init(Path gameDir) throws IOException {
        return instance = new FabricLoader(gameDir);
    }

    /**
     * Null until init runs; Fabric Loader's instance exists throughout the launch.
     */
    public static FabricLoader getInstance() {
        return instance;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public Collection<ModContainer> getAllMods() {
        return mods.values();
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return mods.values().stream().flatMap(mod -> mod.getEntrypoints(key, type).stream()).toList();
    }
}
