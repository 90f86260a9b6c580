package net.minecraft;

/** Minecraft stand-in: a world with its dimension key, bottom Y, ground height, rain gradient and biome precipitation. */
public class class_1937 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>("minecraft:overworld");
    public static final class_5321<class_1937> field_25180 = new class_5321<>("minecraft:the_nether");
    public static final class_5321<class_1937> field_25181 = new class_5321<>("minecraft:the_end");

    private final class_5321<class_1937> key;
    private final int bottomY;
    private final int groundY;
    private final float rainGradient;
    private final class_1959.class_1963 precipitation;

    public class_1937(class_5321<class_1937> key, int bottomY, int groundY, float rainGradient,
                      class_1959.class_1963 precipitation) {
        this.key = key;
        this.bottomY = bottomY;
        this.groundY = groundY;
        this.rainGradient = rainGradient;
        this.precipitation = precipitation;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public int method_31607() {
        return bottomY;
    }

    /** The height where precipitation stops: the ground everywhere in this flat world. */
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        return groundY;
    }

    public float method_8430(float tickDelta) {
        return rainGradient;
    }

    /** The precipitation of the biome at a position: one biome everywhere. */
    public class_1959.class_1963 precipitation(class_2338 pos) {
        return precipitation;
    }
}
