package net.minecraft.client.main;

import com.gardatix.lumilib.api.LumiLibApi;
import com.gardatix.lumilib.api.LumiMod;
import com.gardatix.lumilib.api.SettingsPage;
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
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.impl.Knot;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_9976;

/**
 * Minecraft stand-in: the game's start. It launches through the Fabric stand-in, then plays the
 * player once: renders the weather, opens each mod's Mod Menu screen and applies the id=value
 * arguments there, opens the LumiLib pages and applies a server rule. Usage: [--gameDir dir] [id=value ...]
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        Path gameDir = Path.of("");
        List<String> changes = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[++i]);
            else changes.add(args[i]);
        }
        // No net.minecraft class but this one may load before the launch has woven the mixins.
        Knot.launch(gameDir);
        printConfigs("Settings loaded");

        class_9976 renderer = new class_9976();
        class_1937 overworld = new class_1937(class_1937.field_25179, -64, 64, 0f, class_1959.class_1963.field_9382);
        render(renderer, overworld);
        render(renderer, new class_1937(class_1937.field_25180, 0, 32, 0f, class_1959.class_1963.field_9384));
        render(renderer, new class_1937(class_1937.field_25181, 0, 48, 0f, class_1959.class_1963.field_9384));

        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            if (!(ModMenu.getConfigScreen(mod.getMetadata().getId(), null) instanceof YACLScreen screen)) continue;
            System.out.println("Mod Menu screen: " + screen.config().title());
            for (ConfigCategory category : screen.config().categories()) {
                System.out.println("  " + category.name());
                printOptions(category.options());
                for (OptionGroup group : category.groups()) {
                    System.out.println("    " + group.name());
                    printOptions(group.options());
                }
            }
            for (String change : changes) {
                apply(screen, change.substring(0, change.indexOf('=')), change.substring(change.indexOf('=') + 1));
            }
            screen.save();
        }
        printConfigs("Saved on the Mod Menu screen with " + changes);

        for (LumiMod mod : LumiLibApi.mods()) {
            System.out.println("LumiLib: " + mod.name() + " " + mod.version() + " - " + mod.description());
            SettingsPage page = mod.settings().get();
            page.sections().forEach((section, controls) -> {
                System.out.println("  " + section);
                controls.forEach(control -> System.out.println("      " + control.id() + " = " + control.get()));
            });
        }
        Set<String> ids = LumiLibApi.mods().stream().map(LumiMod::id).collect(Collectors.toSet());
        LumiLibApi.applyServerRules(ids);
        System.out.println("Server rule disables " + ids);
        render(renderer, overworld);
        LumiLibApi.applyServerRules(Set.of());
        System.out.println("Server rule lifted");
        render(renderer, overworld);
    }

    private static void printConfigs(String title) throws IOException {
        System.out.println(title + ":");
        try (Stream<Path> files = Files.list(FabricLoader.getInstance().getConfigDir())) {
            for (Path file : files.sorted().toList()) {
                System.out.println(file + "\n" + Files.readString(file));
            }
        }
    }

    private static void render(class_9976 renderer, class_1937 world) {
        class_9976.Frame frame = renderer.method_62315(world, 0.5f, 0, 100, 0);
        System.out.printf("%s: precipitation %s, intensity %.2f, %d pieces drawn%n", world.method_27983(),
                renderer.method_62317(world, new class_2338(0, 100, 0)), frame.intensity(), frame.flakes().size());
        for (class_9976.Flake flake : frame.flakes().subList(0, Math.min(1, frame.flakes().size()))) {
            class_9976.class_9977 piece = flake.piece();
            System.out.printf("  %s column %d..%d, u %.3f, v %.3f, light %d, flake alpha %d, size %.3f x %.3f%n",
                    flake.precipitation(), piece.comp_3044(), piece.comp_3045(), piece.comp_3046(), piece.comp_3047(),
                    piece.comp_3048(), flake.color() >>> 24, 2 * flake.halfWidth(), 2 * flake.halfHeight());
        }
    }

    private static void printOptions(List<Option<?>> options) {
        options.forEach(option -> System.out.println("      " + option.name() + " = " + option.formattedValue()));
    }

    /** Sets the option whose name has the key ending in "." + id, as the player would on the screen. */
    @SuppressWarnings("unchecked")
    private static void apply(YACLScreen screen, String id, String value) {
        for (Option<?> option : screen.options()) {
            if (!option.name().text().endsWith("." + id)) continue;
            Object parsed = option.pendingValue() instanceof Boolean ? Boolean.valueOf(value) : Float.valueOf(value);
            ((Option<Object>) option).requestSet(parsed);
        }
    }
}
