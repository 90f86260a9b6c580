package net.minecraft;

/** Minecraft stand-in: a registry key, such as a dimension's. */
public record class_5321<T>(String id) {
    @Override
    public String toString() {
        return id;
    }
}
