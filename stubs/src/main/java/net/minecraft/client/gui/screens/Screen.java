// Stand-in for the game's Screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    public int f_96543_;
    protected Font f_96547_;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) { this.f_96539_ = title; }

    /**
     * Takes only a width, while the game's init also takes the client and a height.
     */
    public void init(int width) {
        f_96543_ = width;
        f_96547_ = new Font();
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {}

    protected <T extends Button> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void m_7379_() { Minecraft.m_91087_().m_91152_(null); }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Button widget : widgets) System.out.println(widget);
    }

    public void m_280273_(GuiGraphics graphics) {}

    public boolean m_7043_() { return true; }

    public void click(double mouseX, double mouseY) {
        for (Button widget : widgets) if (widget.click(mouseX, mouseY)) return;
    }
}
