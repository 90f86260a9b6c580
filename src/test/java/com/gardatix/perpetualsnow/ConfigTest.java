/*
 * Checks the mod's config from three sides: the JSON file written at launch and read back by
 * PerpetualSnow.load, the Mod Menu screen built with YACL, and the LumiLib settings page. Every
 * test shares the one config file LaunchListener set up for the session and PerpetualSnow's static
 * fields. For that reason, reset writes the launch defaults back after each test, so no test sees
 * another's changes.
 */
package com.gardatix.perpetualsnow;

import static org.junit.jupiter.api.Assertions.*;

import com.gardatix.lumilib.api.LumiLibApi;
import com.gardatix.lumilib.api.LumiMod;
import com.gardatix.lumilib.api.SettingsPage;
import com.terraformersmc.modmenu.ModMenu;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

@SuppressWarnings("unchecked")
class ConfigTest {
    @AfterEach
    void reset() throws IOException {
        LaunchListener.load(null);
    }

    @Test
    void launchWritesDefaultsAndLoadClampsOrKeepsValues() throws IOException {
        // The launch wrote 13 entries, the same count that the screen and the page expose below.
        assertEquals(13, LaunchListener.file().size());
        assertEquals(0.35f, LaunchListener.file().get("amount").getAsFloat());

        // replace swaps every 0.35 in the defaults, not only amount's. The asserts expect 5.0
        // clamped to 1 and a NaN flakeSize stored as 0.2, so load writes the fitted values back to
        // the file.
        LaunchListener.load(LaunchListener.defaults.replace("0.35", "5.0").replace("\"flakeSize\": 1.0", "\"flakeSize\": NaN"));
        assertEquals(1f, PerpetualSnow.amount);
        assertEquals(0.2f, LaunchListener.file().get("flakeSize").getAsFloat());

        // A truncated object and an empty file are both broken. Load must keep the last good
        // amount (1, from the step above) both in memory and in the file, rather than fall back to
        // defaults.
        for (String broken : new String[] {"{\"amount\": ", ""}) {
            LaunchListener.load(broken);
            assertEquals(1f, PerpetualSnow.amount);
            assertEquals(1f, LaunchListener.file().get("amount").getAsFloat());
        }
        // An empty object is valid, unlike a broken file, so each missing key takes its default:
        // amount goes from 1 back to 0.35.
        LaunchListener.load("{}");
        assertTrue(PerpetualSnow.enabled);
        assertEquals(0.35f, PerpetualSnow.amount);
    }

    @Test
    void modMenuScreenShowsNamesAndSaves() throws IOException {
        // The cast holds only if the mod's modmenu entrypoint builds its screen with YACL.
        YACLScreen screen = (YACLScreen) ModMenu.getConfigScreen(PerpetualSnow.MOD_ID, null);
        List<class_2561> names = new ArrayList<>(List.of(screen.config().title()));
        screen.config().categories().forEach(category -> {
            names.add(category.name());
            category.groups().forEach(group -> names.add(group.name()));
        });
        screen.options().forEach(option -> names.addAll(List.of(option.name(), option.description().text())));
        // 1 title, 2 categories, 4 groups, and a name plus a description for each of the 13
        // options: 33 in all.
        assertEquals(1 + 2 + 4 + 2 * 13, names.size());
        names.forEach(name -> assertNotEquals(name.text(), name.toString()));

        ((Option<Boolean>) screen.options().get(2)).requestSet(true);
        ((Option<Float>) screen.options().get(4)).requestSet(0.8f);
        // Only save writes the staged values. Index 2 is expected to be nether and index 4 amount,
        // in the order options() flattens categories and groups, so reordering the screen shifts
        // these indexes.
        screen.save();
        assertTrue(LaunchListener.file().get("nether").getAsBoolean());
        assertEquals(0.8f, LaunchListener.file().get("amount").getAsFloat());
    }

    @Test
    void lumiLibListsTheModWithAPageThatSaves() throws IOException {
        var metadata = FabricLoader.getInstance().getModContainer(PerpetualSnow.MOD_ID).orElseThrow().getMetadata();
        // Takes the first registered mod, so it relies on PerpetualSnow being the only mod LumiLib
        // holds in this run.
        LumiMod mod = LumiLibApi.mods().iterator().next();
        assertEquals(metadata.getName(), mod.name().toString());
        assertEquals(metadata.getVersion().getFriendlyString(), mod.version());

        SettingsPage page = mod.settings().get();
        assertEquals(5, page.sections().size());
        assertEquals(13, page.sections().values().stream().mapToInt(List::size).sum());
        ((SettingsPage.Control<Boolean>) page.sections().get("environment").get(2)).set(false);
        // set fits the value and passes it to the control's setter, but only the page's save hook
        // puts it in the file. Index 2 of environment is expected to be snowThroughBarriers.
        page.save();
        assertFalse(LaunchListener.file().get("snowThroughBarriers").getAsBoolean());
    }
}
