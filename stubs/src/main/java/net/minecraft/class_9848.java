package net.minecraft;

/** Minecraft stand-in: colour helpers; white with an alpha of 0..1 as ARGB. */
public final class class_9848 {
    public static int method_61317(float alpha) {
        return Math.round(alpha * 255) << 24 | 0xFFFFFF;
    }
}
