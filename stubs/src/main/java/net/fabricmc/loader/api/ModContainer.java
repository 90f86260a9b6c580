package net.fabricmc.loader.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Fabric Loader stand-in: one mod, with its fabric.mod.json as metadata. */
public final class ModContainer {
    private final Metadata metadata;

    ModContainer(Metadata metadata) {
        this.metadata = metadata;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    /** Creates the mod's entrypoints of one kind, such as "client" or "modmenu". */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        // Each call makes new instances through the no-argument constructor; Fabric Loader creates
        // each entrypoint once and also accepts "class::member" references.
        List<T> entrypoints = new ArrayList<>();
        for (String name : metadata.entrypoints.getOrDefault(key, List.of())) {
            try {
                entrypoints.add(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
        return entrypoints;
    }

    public interface Version {
        String getFriendlyString();
    }

    /** The fields of fabric.mod.json, filled by Gson. */
    public static final class Metadata {
        private String id;
        private String name;
        private String description;
        private String version;
        private Map<String, List<String>> entrypoints = Map.of();
        private List<String> mixins = List.of();

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public Version getVersion() {
            return () -> version;
        }

        public List<String> getMixinConfigs() {
            return mixins;
        }
    }
}
