/*
 * Builds worlds by hand, asks class_9976.method_62315 for the flakes at one fixed point, and
 * checks them against PerpetualSnow's static settings and LumiLib's server rules. The tests set
 * those static fields directly. reset reloads the launch defaults after each test to undo them.
 */
package com.gardatix.perpetualsnow;

import static org.junit.jupiter.api.Assertions.*;

import com.gardatix.lumilib.api.LumiLibApi;

import java.io.IOException;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_765;
import net.minecraft.class_9976;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SnowTest {
    private static final class_1959.class_1963 RAIN = class_1959.class_1963.field_9382;
    private static final class_1959.class_1963 SNOW = class_1959.class_1963.field_9383;
    /**
     * Built with RAIN, so any SNOW the tests see comes from the mod's settings, not from the
     * world.
     */
    private final class_1937 overworld = new class_1937(class_1937.field_25179, -64, 64, 0f, RAIN);

    @AfterEach
    void reset() throws IOException {
        LaunchListener.load(null);
    }

    /**
     * Keeps the first flake, or null when none is produced; the tests read null as no
     * precipitation shown.
     */
    private static class_9976.Flake flake(class_1937 world) {
        return new class_9976().method_62315(world, 0.5f, 0, 100, 0).flakes().stream().findFirst().orElse(null);
    }

    @Test
    void overworldShowsSnowShapedBySettings() {
        // 0.35 is the amount default, so the intensity follows amount even in a world built with
        // 0f.
        assertEquals(0.35f, new class_9976().method_62315(overworld, 0.5f, 0, 100, 0).intensity());
        class_9976.Flake flake = flake(overworld);
        assertEquals(SNOW, flake.precipitation());
        // -64 and 64 are the bounds the world was built with: with snowThroughBarriers on,
        // comp_3044 is the lower one, and with it off (next test) the upper one.
        assertEquals(-64, flake.piece().comp_3044());
        assertEquals(class_765.method_23687(15, 15), flake.piece().comp_3048());

        PerpetualSnow.drift = 2f;
        PerpetualSnow.fallSpeed = 3f;
        PerpetualSnow.opacity = 0.5f;
        PerpetualSnow.flakeSize = 2f;
        class_9976.Flake changed = flake(overworld);
        // Each setting scales one property linearly: drift doubles comp_3046, fallSpeed triples
        // comp_3047, flakeSize doubles both half sizes, and opacity halves the alpha in color's
        // top byte, e.g. 255 gives round(127.5) = 128.
        assertEquals(2 * flake.piece().comp_3046(), changed.piece().comp_3046(), 1e-6f);
        assertEquals(3 * flake.piece().comp_3047(), changed.piece().comp_3047(), 1e-6f);
        assertEquals(Math.round((flake.color() >>> 24) * 0.5f), changed.color() >>> 24);
        assertEquals(2 * flake.halfWidth(), changed.halfWidth(), 1e-6f);
        assertEquals(2 * flake.halfHeight(), changed.halfHeight(), 1e-6f);
    }

    @Test
    void switchesAndDimensionsFallBackToVanilla() {
        PerpetualSnow.snowThroughBarriers = false;
        assertEquals(64, flake(overworld).piece().comp_3044());
        PerpetualSnow.enabled = false;
        // With the mod off, a world built with 1f and RAIN gives plain rain: alpha 255 and
        // method_23687(0, 15) instead of (15, 15).
        class_9976.Flake rain = flake(new class_1937(class_1937.field_25179, -64, 64, 1f, RAIN));
        assertEquals(RAIN, rain.precipitation());
        assertEquals(class_765.method_23687(0, 15), rain.piece().comp_3048());
        assertEquals(255, rain.color() >>> 24);
        // Turned back on by hand because the dimension checks below need the mod on; reset only
        // runs after the test.
        PerpetualSnow.enabled = true;

        class_1937 nether = new class_1937(class_1937.field_25180, 0, 32, 0f, class_1959.class_1963.field_9384);
        assertNull(flake(nether));
        PerpetualSnow.nether = true;
        assertEquals(SNOW, flake(nether).precipitation());
        PerpetualSnow.overworld = false;
        // A dimension that is neither overworld nor nether gives no flakes once the overworld
        // switch is off.
        assertNull(flake(new class_1937(new class_5321<>("mod:sky"), 0, 32, 0f, RAIN)));
    }

    @Test
    void serverRuleDisablesSnowUntilLifted() {
        // applyServerRules runs its listeners at once, so serverDisabled must already be set when
        // it returns; an empty set lifts the block without a config reload.
        LumiLibApi.applyServerRules(Set.of(PerpetualSnow.MOD_ID));
        assertTrue(PerpetualSnow.serverDisabled);
        assertNull(flake(overworld));
        LumiLibApi.applyServerRules(Set.of());
        assertEquals(SNOW, flake(overworld).precipitation());
    }
}
