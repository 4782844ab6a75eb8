/*
 * Settings screen created in ClientHandler.onKeyInput on CONFIG_KEY, with three stacked buttons:
 * two flip ClientHandler's hold-to-zoom and hide-UI flags, and one calls m_7379_. Each flag click
 * updates ClientHandler and stores the same value in Config.CLIENT_CONFIG. It then passes the
 * component for the matching translation key to m_93666_, so the label follows the new state.
 */
package com.cynorel.mod;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ZoomConfigScreen extends Screen {
    public ZoomConfigScreen() {
        super(Component.m_237115_("simplezoom.config.title"));
    }
    
    @Override
    protected void m_7856_() {
        // Each m_252987_ call passes x = centerX - 100 with 200 and 20, and y rises by 30 from
        // startY, giving 60, 90 and 120.
        int centerX = this.f_96543_ / 2;
        int startY = 60;
        
        this.m_142416_(Button.m_253074_(
            Component.m_237115_(ClientHandler.isHoldToZoom() ? "simplezoom.config.hold" : "simplezoom.config.toggle"),
            button -> {
                ClientHandler.setHoldToZoom(!ClientHandler.isHoldToZoom());
                // Writing to the config is required, because ClientHandler.updateConfig reloads
                // holdToZoom from it every tick, so a setter call alone would be undone on the
                // next tick.
                Config.CLIENT_CONFIG.holdToZoom.set(ClientHandler.isHoldToZoom());
                button.m_93666_(Component.m_237115_(
                    ClientHandler.isHoldToZoom() ? "simplezoom.config.hold" : "simplezoom.config.toggle"
                ));
            }
        ).m_252987_(centerX - 100, startY, 200, 20).m_253136_());
        
        this.m_142416_(Button.m_253074_(
            Component.m_237115_(ClientHandler.isHideUiOnZoom() ? "simplezoom.config.hideui_on" : "simplezoom.config.hideui_off"),
            button -> {
                ClientHandler.setHideUiOnZoom(!ClientHandler.isHideUiOnZoom());
                Config.CLIENT_CONFIG.hideUiOnZoom.set(ClientHandler.isHideUiOnZoom());
                button.m_93666_(Component.m_237115_(
                    ClientHandler.isHideUiOnZoom() ? "simplezoom.config.hideui_on" : "simplezoom.config.hideui_off"
                ));
            }
        ).m_252987_(centerX - 100, startY + 30, 200, 20).m_253136_());
        
        this.m_142416_(Button.m_253074_(
            Component.m_237115_("simplezoom.config.close"),
            button -> this.m_7379_()
        ).m_252987_(centerX - 100, startY + 60, 200, 20).m_253136_());
    }
    
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        
        // The title text sits at y 20, above the first button row at startY 60.
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 20, 0xFFFFFF);
        
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }
    
    @Override
    public boolean m_7043_() {
        return false;
    }
}
