package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Minecraft stand-in: the weather renderer. It returns what it would draw: the pieces of the
 * precipitation columns around the camera, each turned into flakes of a colour and a size.
 */
public class class_9976 {
    private static final int RADIUS = 1;
    private static final int HEIGHT = 10;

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
        List<class_9977> rain = new ArrayList<>();
        List<class_9977> snow = new ArrayList<>();
        for (int x = cameraX - RADIUS; intensity > 0 && x <= cameraX + RADIUS; x++) {
            for (int z = cameraZ - RADIUS; z <= cameraZ + RADIUS; z++) {
                class_1959.class_1963 precipitation = method_62317(world, new class_2338(x, cameraY, z));
                if (precipitation == class_1959.class_1963.field_9384) continue;
                int bottomY = world.method_8624(class_2902.class_2903.field_13197, x, z);
                int topY = cameraY + HEIGHT;
                if (bottomY >= topY) continue;
                if (precipitation == class_1959.class_1963.field_9383) {
                    snow.add(method_62321(world, x, z, bottomY, topY, tickDelta));
                } else {
                    rain.add(new class_9977(x, z, bottomY, topY, 0f, -0.8f * (1 + tickDelta), class_765.method_23687(0, 15)));
                }
            }
        }
        List<Flake> flakes = new ArrayList<>(method_62318(class_1959.class_1963.field_9382, rain, intensity));
        flakes.addAll(method_62318(class_1959.class_1963.field_9383, snow, intensity));
        return new Frame(intensity, flakes);
    }

    public class_1959.class_1963 method_62317(class_1937 world, class_2338 pos) {
        return world.precipitation(pos);
    }

    public class_9977 method_62321(class_1937 world, int x, int z, int bottomY, int topY, float tickDelta) {
        float u = 0.05f * (1 + Math.floorMod(x - z, 4));
        float v = -0.2f * (1 + tickDelta);
        return new class_9977(x, z, bottomY, topY, u, v, class_765.method_23687(0, 15));
    }

    public List<Flake> method_62318(class_1959.class_1963 precipitation, List<class_9977> pieces, float intensity) {
        int color = class_9848.method_61317(intensity);
        float size = precipitation == class_1959.class_1963.field_9383 ? 0.1f : 0.05f;
        float halfWidth = size / 2.0f;
        float halfHeight = size / 2.0f;
        List<Flake> flakes = new ArrayList<>();
        for (class_9977 piece : pieces) {
            flakes.add(new Flake(precipitation, piece, color, halfWidth, halfHeight));
        }
        return flakes;
    }
}
