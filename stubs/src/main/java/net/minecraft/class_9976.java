/*
 * Returns rather than draws one flake per column in the 3 by 3 columns round the camera, from the
 * ground to ten blocks above it, while the rain gradient is above zero.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Minecraft stand-in: the weather renderer; it returns the flakes it would draw in the columns around the camera. */
public class class_9976 {
    /** A column piece: x, z, bottom Y, top Y, u offset, v offset, light. */
    public record class_9977(int comp_3042, int comp_3043, int comp_3044, int comp_3045,
                             float comp_3046, float comp_3047, int comp_3048) {
    }

    public record Flake(class_1959.class_1963 precipitation, class_9977 piece, int color, float halfWidth, float halfHeight) {
    }

    public record Frame(float intensity, List<Flake> flakes) {
    }

    public Frame method_62315(class_1937 world, float tickDelta, int cameraX, int cameraY, int cameraZ) {
        float intensity = world.method_8430(tickDelta);
        List<Flake> flakes = new ArrayList<>();
        for (int x = cameraX - 1; intensity > 0 && x <= cameraX + 1; x++) {
            for (int z = cameraZ - 1; z <= cameraZ + 1; z++) {
                class_1959.class_1963 precipitation = method_62317(world, new class_2338(x, cameraY, z));
                int bottomY = world.method_8624(class_2902.class_2903.field_13197, x, z);
                int topY = cameraY + 10;
                if (precipitation == class_1959.class_1963.field_9384 || bottomY >= topY) continue;
                class_9977 piece = precipitation == class_1959.class_1963.field_9383
                        ? method_62321(world, x, z, bottomY, topY, tickDelta)
                        : new class_9977(x, z, bottomY, topY, 0f, -0.8f * (1 + tickDelta), class_765.method_23687(0, 15));
                flakes.add(method_62318(precipitation, piece, intensity));
            }
        }
        return new Frame(intensity, flakes);
    }

    public class_1959.class_1963 method_62317(class_1937 world, class_2338 pos) {
        // The position is ignored; the game looks at the biome there.
        return world.precipitation();
    }

    public class_9977 method_62321(class_1937 world, int x, int z, int bottomY, int topY, float tickDelta) {
        float u = 0.05f * (1 + Math.floorMod(x - z, 4));
        float v = -0.2f * (1 + tickDelta);
        return new class_9977(x, z, bottomY, topY, u, v, class_765.method_23687(0, 15));
    }

    public Flake method_62318(class_1959.class_1963 precipitation, class_9977 piece, float intensity) {
        float size = precipitation == class_1959.class_1963.field_9383 ? 0.1f : 0.05f;
        float halfWidth = size / 2.0f;
        float halfHeight = size / 2.0f;
        return new Flake(precipitation, piece, class_9848.method_61317(intensity), halfWidth, halfHeight);
    }
}
