// Stand-in for the game's Button; it is its own builder.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    private Component message;
    private final OnPress onPress;
    private int x, y, width, height;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Button m_253074_(Component message, OnPress onPress) { return new Button(message, onPress); }

    public Button m_252987_(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public Button m_253136_() { return this; }

    public void m_93666_(Component message) { this.message = message; }

    /**
     * No active, visible or mouse-button check and no click sound, unlike the game's widgets.
     */
    public boolean click(double mouseX, double mouseY) {
        if (mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onPress.onPress(this);
        return true;
    }

    @Override
    public String toString() { return "button \"" + message.getString() + "\" " + x + " " + y + " " + width + " " + height; }

    public interface OnPress {
        void onPress(Button button);
    }
}
