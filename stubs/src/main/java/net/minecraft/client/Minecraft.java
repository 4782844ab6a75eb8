// Stand-in for the game's client and Forge's mod loader: loads the mod, then plays typed input.
package net.minecraft.client;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.Gson;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class Minecraft {
    private static final String[] OVERLAYS = ("vignette spyglass helmet frostbite portal hotbar crosshair boss_event_progress"
        + " player_health armor_level food_level mount_health air_level jump_bar experience_bar item_name sleep_fade"
        + " debug_text fps_graph potion_icons record_overlay subtitles title_text scoreboard chat_panel player_list").split(" ");
    private static final Minecraft INSTANCE = new Minecraft();
    private static final EventBus BUS = MinecraftForge.EVENT_BUS;
    private final List<KeyMapping> keyMappings = new ArrayList<>();
    private Screen screen;

    public static Minecraft m_91087_() { return INSTANCE; }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(427);
    }

    public static void main(String[] args) throws Exception {
        INSTANCE.load(Path.of(args[0]));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            try {
                INSTANCE.play(in.nextLine().trim().split("\\s+"));
            } catch (IndexOutOfBoundsException | NumberFormatException e) {
                INSTANCE.play(new String[] {"help"});
            }
        }
    }

    private void load(Path mod) throws Exception {
        Path root = Files.isDirectory(mod) ? mod : FileSystems.newFileSystem(mod).getPath("/");
        Config modsToml = TomlFormat.instance().createParser().parse(Files.readString(root.resolve("META-INF/mods.toml")));
        String modId = modsToml.<List<Config>>get("mods").get(0).get("modId");
        ClassLoader loader = new URLClassLoader(new URL[] {mod.toUri().toURL()}, Minecraft.class.getClassLoader());
        EventBus modBus = new EventBus();
        for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) {
            String name = root.relativize(file).toString();
            Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
            Mod annotation = type.getAnnotation(Mod.class);
            if (annotation == null || !annotation.value().equals(modId)) continue;
            type.getConstructor().newInstance();
            // Only public classes nested in the @Mod class are found, and their modid element is
            // not checked, while Forge registers any class of the mod that carries
            // @Mod.EventBusSubscriber.
            for (Class<?> nested : type.getClasses()) {
                Mod.EventBusSubscriber subscriber = nested.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : BUS).register(nested);
                }
            }
        }
        Component.LANGUAGE.putAll(new Gson().fromJson(Files.readString(root.resolve("assets/" + modId + "/lang/en_us.json")), Map.class));
        modBus.post(new RegisterKeyMappingsEvent(keyMappings));
        System.out.println("loaded mod " + modId);
        for (KeyMapping key : keyMappings) {
            System.out.println("key " + Component.m_237115_(key.name).getString() + ": " + (char) key.key);
        }
    }

    private void play(String[] words) throws ReflectiveOperationException {
        switch (words[0]) {
            case "press", "release" -> {
                for (KeyMapping key : keyMappings) {
                    if (key.key != Character.toUpperCase(words[1].charAt(0))) continue;
                    key.down = words[0].equals("press");
                    if (key.down && screen == null) key.clickCount++;
                }
                BUS.post(new InputEvent.Key());
            }
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                    BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
                }
            }
            case "scroll" -> System.out.println(BUS.post(new InputEvent.MouseScrollingEvent(Double.parseDouble(words[1])))
                ? "scroll cancelled" : "scroll reached the game");
            case "frame" -> frame();
            case "click" -> {
                if (screen != null) screen.click(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
            }
            default -> System.out.println("commands: press K | release K | tick [N] | scroll D | frame | click X Y");
        }
    }

    private void frame() throws ReflectiveOperationException {
        // The modifier always starts at 1.0, while the game posts the modifier it computed.
        ComputeFovModifierEvent fov = new ComputeFovModifierEvent(1.0f);
        BUS.post(fov);
        System.out.printf(Locale.ROOT, "fov %.2f%n", 70 * fov.getNewFovModifier());
        StringBuilder hud = new StringBuilder("hud");
        for (String id : OVERLAYS) {
            if (!BUS.post(new RenderGuiOverlayEvent.Pre(new NamedGuiOverlay(new ResourceLocation("minecraft", id))))) {
                hud.append(' ').append(id);
            }
        }
        System.out.println(hud);
        if (screen != null) {
            System.out.println("screen open, game " + (screen.m_7043_() ? "paused" : "running"));
            screen.m_88315_(new GuiGraphics(), 0, 0, 0);
        }
    }
}
