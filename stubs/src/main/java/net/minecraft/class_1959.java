package net.minecraft;

/** Minecraft stand-in: a biome, here only its kind of precipitation. */
public final class class_1959 {
    public enum class_1963 {
        field_9384("none"), field_9382("rain"), field_9383("snow");

        private final String name;

        class_1963(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
