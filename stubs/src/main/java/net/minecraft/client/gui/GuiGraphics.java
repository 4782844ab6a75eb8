// Stand-in for the game's GuiGraphics: prints what is drawn.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public void m_280653_(Font font, Component text, int x, int y, int colour) {
        System.out.println("text \"" + text.getString() + "\" centred at " + x + " " + y);
    }
}
