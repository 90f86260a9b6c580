package com.gardatix.perpetualsnow.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.gardatix.perpetualsnow.PerpetualSnow;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_5321;
import net.minecraft.class_765;
import net.minecraft.class_9976;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Hooks into vanilla weather rendering to produce the "snowing" look WITHOUT
 * actually changing the in-world weather.
 *
 * Touches these spots:
 *   - method_62315(...): decides how intense the precipitation appears.
 *     We force it to at least our configured amount.
 *   - method_62317(...): decides rain vs snow at a position.
 *     We force it to SNOW.
 *   - method_62321(...): scales fall speed, horizontal drift and light for snow flakes.
 *   - method_62318(...): adjusts flake opacity and size.
 */
@Mixin(class_9976.class)
public abstract class WeatherRenderingMixin {

    @ModifyExpressionValue(
            method = "method_62315",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8430(F)F")
    )
    private float perpetualsnow$forceAmount(float original, class_1937 world) {
        if (!active(world)) return original;
        // Max means the setting can only raise the intensity, never lower it below the vanilla
        // value.
        return Math.max(original, PerpetualSnow.clamp(PerpetualSnow.amount, 0f, 1f));
    }

    /**
     * The renderer calls method_8624 to find where the precipitation column
     * ends. With snowThroughBarriers we replace that height with the world's
     * bottom Y, so flakes are drawn through roofs and other obstacles.
     */
    @ModifyExpressionValue(
            method = "method_62315",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8624(Lnet/minecraft/class_2902$class_2903;II)I")
    )
    private int perpetualsnow$lowerTopY(int original, class_1937 world) {
        // Both the barrier option and the world's dimension setting must allow it.
        if (!PerpetualSnow.active() || !PerpetualSnow.snowThroughBarriers) return original;
        if (!active(world)) return original;
        return world.method_31607();
    }

    @ModifyReturnValue(
            method = "method_62317",
            at = @At("RETURN")
    )
    private class_1959.class_1963 perpetualsnow$forceSnow(class_1959.class_1963 original, class_1937 world, class_2338 pos) {
        if (!active(world)) return original;
        // This replaces the result for every position, whatever vanilla returned.
        return class_1959.class_1963.field_9383;
    }

    /**
     * Scales the flake shape's horizontal drift and fall speed by the
     * configured values and optionally forces full-bright light. Returns the
     * original shape when nothing changes.
     */
    @ModifyReturnValue(
            method = "method_62321",
            at = @At("RETURN")
    )
    private class_9976.class_9977 perpetualsnow$shapeSnow(class_9976.class_9977 shape) {
        if (!PerpetualSnow.active()) return shape;

        float drift = PerpetualSnow.clamp(PerpetualSnow.drift, 0f, 3f);
        // A drift of 0 removes horizontal motion. The 0.2 floor keeps flakes falling.
        float fall = PerpetualSnow.clamp(PerpetualSnow.fallSpeed, 0.2f, 3f);

        float newU = shape.comp_3046() * drift;
        float newV = shape.comp_3047() * fall;
        int light = shape.comp_3048();
        if (PerpetualSnow.fullBright) light = class_765.method_23687(15, 15);

        // Drift and fall of 1 multiply exactly, so the original shape instance is returned when
        // nothing differs.
        if (newU == shape.comp_3046() && newV == shape.comp_3047() && light == shape.comp_3048()) {
            return shape;
        }
        return new class_9976.class_9977(
                shape.comp_3042(), shape.comp_3043(),
                shape.comp_3044(), shape.comp_3045(),
                newU, newV, light);
    }

    /**
     * Scales the alpha channel of the flake color by the configured opacity,
     * leaving the RGB channels untouched.
     */
    @ModifyExpressionValue(
            method = "method_62318",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_9848;method_61317(F)I")
    )
    private int perpetualsnow$opacity(int originalColor) {
        if (!PerpetualSnow.active()) return originalColor;
        float op = PerpetualSnow.clamp(PerpetualSnow.opacity, 0.1f, 1f);
        // Full opacity returns the colour untouched and skips rounding. The 0.1 floor keeps at
        // least 10% of the original alpha, so 255 becomes no less than 26.
        if (op >= 1f) return originalColor;
        // Unsigned shift and mask read the top byte as 0..255 even when the sign bit is set. For
        // example, alpha 255 at opacity 0.5 gives 127.5, which rounds to 128.
        int alpha = (originalColor >>> 24) & 0xFF;
        alpha = Math.round(alpha * op);
        alpha = alpha < 0 ? 0 : alpha > 255 ? 255 : alpha;
        return (alpha << 24) | (originalColor & 0x00FFFFFF);
    }

    /**
     * Divides the 2.0 size divisors in method_62318 by the configured flake
     * size so flakes grow or shrink on screen. Optional, since the constants
     * may not be present.
     */
    @ModifyExpressionValue(
            method = "method_62318",
            at = @At(value = "CONSTANT", args = "floatValue=2.0", ordinal = 0),
            require = 0
    )
    private float perpetualsnow$sizeDivisor1(float original) {
        return scaleDivisor(original);
    }

    /**
     * Ordinal 1 is the second 2.0 literal. With require = 0, a missing constant only leaves that
     * dimension unscaled and does not fail loading.
     */
    @ModifyExpressionValue(
            method = "method_62318",
            at = @At(value = "CONSTANT", args = "floatValue=2.0", ordinal = 1),
            require = 0
    )
    private float perpetualsnow$sizeDivisor2(float original) {
        return scaleDivisor(original);
    }

    /**
     * Dividing the half-size divisor enlarges flakes as size grows. With size 2, 2.0 becomes 1.0
     * and flakes double. With size 0.5, it becomes 4.0 and flakes halve.
     */
    private static float scaleDivisor(float originalDivisor) {
        if (!PerpetualSnow.active()) return originalDivisor;
        float size = PerpetualSnow.clamp(PerpetualSnow.flakeSize, 0.2f, 3f);
        if (size == 1f) return originalDivisor;
        return originalDivisor / size;
    }

    private static boolean active(class_1937 world) {
        // A null world disables every hook that takes one.
        if (!PerpetualSnow.active() || world == null) return false;
        class_5321<class_1937> key = world.method_27983();
        if (key == class_1937.field_25179) return PerpetualSnow.overworld;
        if (key == class_1937.field_25180) return PerpetualSnow.nether;
        if (key == class_1937.field_25181) return PerpetualSnow.end;
        // Other dimensions follow the overworld setting
        return PerpetualSnow.overworld;
    }
}
