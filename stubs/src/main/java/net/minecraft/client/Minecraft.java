// Stand-in for the game's client: the bound keys and the open screen.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public Screen screen;

    public static Minecraft m_91087_() { return INSTANCE; }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(427, new Font());
    }

    /** A key goes down or up; a press counts as a click when no screen is open. */
    public void key(int keyCode, boolean pressed) {
        for (KeyMapping mapping : keyMappings) {
            if (mapping.key != keyCode) continue;
            mapping.down = pressed;
            if (pressed && screen == null) mapping.clickCount++;
        }
    }
}
