/*
 * Unlike the game's entry point, which starts the client, this launches the loader and then prints
 * the config files, the weather in three one-biome worlds, and the options of the YACL screen Mod
 * Menu gives each mod that has one. It applies each id=value argument to options whose name key
 * ends in that id, saves, and prints the configs again. It then lists the LumiLib mods and their
 * settings, and renders the overworld with a server rule that disables them all and again once it
 * is lifted.
 */
package net.minecraft.client.main;

import com.gardatix.lumilib.api.LumiLibApi;
import com.gardatix.lumilib.api.LumiMod;
import com.terraformersmc.modmenu.ModMenu;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.gui.YACLScreen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.impl.Knot;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_9976;

/** Minecraft stand-in: the game's start, [--gameDir dir] [id=value ...]; it plays the player once and prints each step. */
public final class Main {
    public static void main(String[] args) throws IOException {
        Path gameDir = Path.of("");
        List<String> changes = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[++i]);
            else changes.add(args[i]);
        }
        // No other net.minecraft class may load before this.
        Knot.launch(gameDir);
        printConfigs("Loaded");

        class_9976 renderer = new class_9976();
        class_1937 overworld = new class_1937(class_1937.field_25179, -64, 64, 0f, class_1959.class_1963.field_9382);
        render(renderer, overworld);
        render(renderer, new class_1937(class_1937.field_25180, 0, 32, 0f, class_1959.class_1963.field_9384));
        render(renderer, new class_1937(class_1937.field_25181, 0, 48, 0f, class_1959.class_1963.field_9384));

        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            if (!(ModMenu.getConfigScreen(mod.getMetadata().getId(), null) instanceof YACLScreen screen)) continue;
            System.out.println("Mod Menu: " + screen.config().title());
            for (ConfigCategory category : screen.config().categories()) {
                System.out.println("  " + category.name() + " " + category.options());
                for (OptionGroup group : category.groups()) {
                    System.out.println("    " + group.name() + " " + group.options());
                }
            }
            for (String change : changes) {
                String[] idValue = change.split("=", 2);
                for (Option<?> option : screen.options()) {
                    if (option.name().text().endsWith("." + idValue[0])) set(option, idValue[1]);
                }
            }
            screen.save();
        }
        printConfigs("Saved " + changes);

        for (LumiMod mod : LumiLibApi.mods()) {
            System.out.println("LumiLib: " + mod.name() + " " + mod.version() + " - " + mod.description());
            mod.settings().get().sections().forEach((section, controls) -> {
                System.out.println("  " + section);
                controls.forEach(control -> System.out.println("      " + control.id() + " = " + control.get()));
            });
        }
        Set<String> ids = Set.copyOf(LumiLibApi.mods().stream().map(LumiMod::id).toList());
        LumiLibApi.applyServerRules(ids);
        System.out.println("Server rule disables " + ids);
        render(renderer, overworld);
        LumiLibApi.applyServerRules(Set.of());
        System.out.println("Server rule lifted");
        render(renderer, overworld);
    }

    private static void printConfigs(String title) throws IOException {
        try (Stream<Path> files = Files.list(FabricLoader.getInstance().getConfigDir())) {
            for (Path file : files.sorted().toList()) {
                System.out.println(title + " " + file + "\n" + Files.readString(file));
            }
        }
    }

    private static void render(class_9976 renderer, class_1937 world) {
        class_9976.Frame frame = renderer.method_62315(world, 0.5f, 0, 100, 0);
        System.out.printf("%s: %s, intensity %.2f%n", world.method_27983(),
                renderer.method_62317(world, new class_2338(0, 100, 0)), frame.intensity());
        frame.flakes().stream().limit(1).forEach(flake -> System.out.printf(
                "  %s, Y %d..%d, u %.3f, v %.3f, light %d, alpha %d, half-size %.3f%n", flake.precipitation(),
                flake.piece().comp_3044(), flake.piece().comp_3045(), flake.piece().comp_3046(), flake.piece().comp_3047(),
                flake.piece().comp_3048(), flake.color() >>> 24, flake.halfWidth()));
    }

    @SuppressWarnings("unchecked")
    private static <T> void set(Option<T> option, String value) {
        option.requestSet((T) (option.pendingValue() instanceof Boolean ? Boolean.valueOf(value) : Float.valueOf(value)));
    }
}
