package net.minecraft;

/** Minecraft stand-in: a block position. */
public record class_2338(int x, int y, int z) {
}
