package net.minecraft;

/** Minecraft stand-in: the light map; packs block and sky light (0..15) into one light value. */
public final class class_765 {
    public static int method_23687(int block, int sky) {
        return block << 4 | sky << 20;
    }
}
