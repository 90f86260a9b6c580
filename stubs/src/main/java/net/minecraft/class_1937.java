package net.minecraft;

/** Minecraft stand-in: a flat world of one biome, with its dimension key, bottom Y, ground height and rain gradient. */
public record class_1937(class_5321<class_1937> method_27983, int method_31607, int groundY, float rainGradient,
                         class_1959.class_1963 precipitation) {
    public static final class_5321<class_1937> field_25179 = new class_5321<>("minecraft:overworld");
    public static final class_5321<class_1937> field_25180 = new class_5321<>("minecraft:the_nether");
    public static final class_5321<class_1937> field_25181 = new class_5321<>("minecraft:the_end");

    /** The height where precipitation stops. */
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        return groundY;
    }

    public float method_8430(float tickDelta) {
        return rainGradient;
    }
}
