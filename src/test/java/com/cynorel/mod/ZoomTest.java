/*
 * Drives the zoom mod by writing a script of typed commands, running the stub game client in a
 * separate JVM on the test classpath with target/classes as the mod, and checking its printed
 * output and the TOML files it leaves under config/. The temporary directory is the child's
 * working directory, so a config file written before play is the one the mod reads, and a second
 * play in one test reuses the first run's files. Fov lines print 70 times the modifier, so the
 * zoom level four named by the tests shows as 70/4 = 17.50.
 */
package com.cynorel.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZoomTest {
    @TempDir
    Path game;

    private String play(String input) throws Exception {
        File typed = Files.writeString(game.resolve("typed"), input).toFile();
        // readAllBytes returns only when the child's output closes, and stderr is merged so that a
        // failure shows up in the asserted text.
        return new String(new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
            System.getProperty("java.class.path"), "net.minecraft.client.Minecraft", Path.of("target/classes").toAbsolutePath().toString())
            .directory(game.toFile()).redirectInput(typed).redirectErrorStream(true).start().getInputStream().readAllBytes());
    }

    private Path config(String file) throws Exception {
        return Files.createDirectories(game.resolve("config")).resolve(file);
    }

    private static List<String> fovs(String out) {
        return out.lines().filter(line -> line.startsWith("fov ")).map(line -> line.substring(4)).toList();
    }

    @Test
    void loadingWritesBothConfigFilesWithDefaultsAndBindsBothKeys() throws Exception {
        assertTrue(play("").contains("key Zoom: C\nkey Zoom Settings: Z\n"));
        assertTrue(Files.readString(config("simplezoom-common.toml")).matches("(?s)\\s*\\[zoom].*zoom_step = 0.5.*max_zoom = 10.0.*"));
        assertTrue(Files.readString(config("simplezoom-client.toml")).matches("(?s)\\s*\\[client].*hold_to_zoom = false.*"));
    }

    @Test
    void toggleZoomPressesInAndOutAndStartsAgainFromLevelFour() throws Exception {
        String out = play("press C\ntick 50\nframe\nscroll 1\ntick 100\nframe\npress C\ntick\nframe\npress C\ntick 50\nframe\n");
        // One 0.5 wheel step gives 70/4.5 = 15.56; after toggling off at 70.00, toggling on again
        // starts back at 17.50.
        assertEquals(List.of("17.50", "15.56", "70.00", "17.50"), fovs(out));
    }

    @Test
    void holdToZoomFollowsTheKeyFromTheNextTickAndAPressNoLongerToggles() throws Exception {
        Files.writeString(config("simplezoom-client.toml"), "[client]\nhold_to_zoom = true\n");
        String out = play("tick\npress C\nframe\ntick\nframe\nrelease C\ntick\nframe\npress C\nrelease C\ntick\nframe\n");
        // Zoom starts only at the tick after the press, and a press released before any tick
        // leaves the frame unzoomed.
        assertEquals(List.of("70.00", "17.50", "70.00", "70.00"), fovs(out));
    }

    @Test
    void wheelStepsTheZoomBetweenMinAndMaxOnlyWhileZoomed() throws Exception {
        String out = play("scroll 1\npress C\ntick\n" + "scroll 1\n".repeat(14) + "tick 100\nframe\n" + "scroll -1\n".repeat(20) + "tick 100\nframe\n");
        // Only the first scroll, made before zooming, reaches the game; the 14 + 20 later ones are
        // cancelled, so split gives 35 pieces.
        assertTrue(out.contains("Z\nscroll reached the game\n") && out.split("scroll cancelled").length == 35, out);
        // From 4, fourteen 0.5 steps would reach 11, so 7.00 = 70/10 shows the max_zoom cap.
        assertEquals(List.of("7.00", "70.00"), fovs(out));
    }

    @Test
    void settingsScreenSwitchesModeAndHudHidingAndCloses() throws Exception {
        String out = play("press Z\nframe\nclick 213 70\nclick 213 100\nframe\nclick 213 130\nframe\npress C\nframe\ntick\nframe\n");
        // With a width of 427, the title centres at 213 and the 200-wide buttons start at x 113;
        // clicks at y 70, 100 and 130 hit them in order.
        assertTrue(out.contains("screen open, game running\ntext \"Zoom Settings\" centred at 213 20\nbutton \"Mode: Toggle\" 113 60 200 20\n"
            + "button \"Hide HUD: Off\" 113 90 200 20\nbutton \"Done\" 113 120 200 20\n"), out);
        assertTrue(out.contains("button \"Mode: Hold\" 113 60 200 20\nbutton \"Hide HUD: On\""), out);
        assertEquals(2, out.split("screen open").length - 1, out);
        assertTrue(Files.readString(config("simplezoom-client.toml")).matches("(?s).*hide_ui_on_zoom = true.*hold_to_zoom = true.*"));
        assertEquals(List.of("70.00", "70.00", "70.00", "70.00", "17.50"), fovs(out));
    }

    @Test
    void smoothZoomEasesToTheWheelLevelATenthAGapATickAndWithoutItJumpsThere() throws Exception {
        // Each tick closes a tenth of the gap: 4.05 gives 70/4.05 = 17.28, then 4.095 gives 17.09.
        assertEquals(List.of("17.28", "17.09", "15.56"), fovs(play("press C\ntick\nscroll 1\ntick\nframe\ntick\nframe\ntick 100\nframe\n")));
        Files.writeString(config("simplezoom-common.toml"), "[zoom]\nenable_smooth_zoom = false\n");
        assertEquals(List.of("15.56"), fovs(play("press C\ntick\nscroll 1\ntick\nframe\n")));
    }

    @Test
    void hudWhileZoomedLosesTheCrosshairAndWithHideUiTheHotbarBarsAndDebugText() throws Exception {
        List<String> huds = play("frame\npress C\nframe\n").lines().filter(line -> line.startsWith("hud ")).toList();
        // The hud prefix plus all 26 overlay names, so nothing is hidden before zooming.
        assertEquals(27, huds.get(0).split(" ").length);
        assertEquals(huds.get(0).replace(" crosshair", ""), huds.get(1));
        Files.writeString(config("simplezoom-client.toml"), "[client]\nhide_ui_on_zoom = true\n");
        String hidden = huds.get(0).replaceAll(" (crosshair|hotbar|player_health|armor_level|food_level|experience_bar|debug_text)(?= )", "");
        assertTrue(play("tick\npress C\nframe\n").contains(hidden + "\n"), hidden);
    }
}
