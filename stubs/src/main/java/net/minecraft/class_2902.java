package net.minecraft;

/** Minecraft stand-in: the heightmap and its types. */
public final class class_2902 {
    public enum class_2903 {
        field_13197
    }
}
