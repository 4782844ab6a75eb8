/*
 * Holds the client zoom state in static fields and drives it from Forge events. Key events and
 * per-tick key checks switch zooming on and off, mouse scrolls move a target level within
 * configured bounds, and the client tick eases the applied level toward that target. getZoomedFov
 * divides the game's FOV modifier by the applied level, and the overlay handler hides the
 * crosshair, and optionally HUD layers, while zooming. ZoomConfigScreen shares this state through
 * the setters, and updateConfig re-reads it from Config on every tick.
 */
package com.cynorel.mod;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.lwjgl.glfw.GLFW;

public class ClientHandler {
    /**
     * Both mappings use KeyConflictContext.IN_GAME, so they only conflict with other in-game
     * bindings; the defaults are C for zoom and Z for the config screen.
     */
    public static final KeyMapping ZOOM_KEY = new KeyMapping("key.simplezoom.zoom", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_C, "key.categories.gameplay");
    public static final KeyMapping CONFIG_KEY = new KeyMapping("key.simplezoom.config", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Z, "key.categories.gameplay");
    
    /**
     * zoomLevel is the level applied to FOV, while targetZoomLevel is where scrolling aims; the
     * tick handler moves the first toward the second.
     */
    private static float zoomLevel = 4.0f;
    private static float defaultZoom = 4.0f;
    private static boolean isZooming = false;
    private static boolean holdToZoom = false;
    private static boolean hideUiOnZoom = false;
    
    private static double zoomStep = 0.5;
    private static double maxZoom = 10.0;
    private static double minZoom = 1.0;
    private static boolean smoothZoom = true;
    private static float targetZoomLevel = defaultZoom;
    
    public static boolean isZooming() { return isZooming; }
    public static boolean isHoldToZoom() { return holdToZoom; }
    public static void setHoldToZoom(boolean value) { holdToZoom = value; }
    public static boolean isHideUiOnZoom() { return hideUiOnZoom; }
    public static void setHideUiOnZoom(boolean value) { hideUiOnZoom = value; }
    public static float getZoomLevel() { return zoomLevel; }
    
    /**
     * Runs at the end of every client tick, so config edits apply within a tick, and any value set
     * through the setters above is overwritten by the stored config on the next tick.
     */
    public static void updateConfig() {
        holdToZoom = Config.CLIENT_CONFIG.holdToZoom.get();
        hideUiOnZoom = Config.CLIENT_CONFIG.hideUiOnZoom.get();
        zoomStep = Config.COMMON_CONFIG.zoomStep.get();
        maxZoom = Config.COMMON_CONFIG.maxZoomLevel.get();
        minZoom = Config.COMMON_CONFIG.minZoomLevel.get();
        smoothZoom = Config.COMMON_CONFIG.enableSmoothZoom.get();
    }
    
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        if (CONFIG_KEY.m_90859_()) {
            Minecraft.m_91087_().m_91152_(new ZoomConfigScreen());
        }
        
        // In toggle mode each true ZOOM_KEY.m_90859_() flips zooming. Leaving zoom resets both
        // levels, so the next session starts again at defaultZoom (4.0) rather than at the last
        // scrolled level.
        if (!holdToZoom && ZOOM_KEY.m_90859_()) {
            isZooming = !isZooming;
            if (!isZooming) {
                zoomLevel = defaultZoom;
                targetZoomLevel = defaultZoom;
            }
        }
    }
    
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            updateConfig();
            
            // Hold mode sets zooming from ZOOM_KEY.m_90857_() on each tick instead of in
            // onKeyInput, and runs the same reset when zooming ends.
            if (holdToZoom) {
                boolean isDown = ZOOM_KEY.m_90857_();
                if (isDown != isZooming) {
                    isZooming = isDown;
                    if (!isZooming) {
                        zoomLevel = defaultZoom;
                        targetZoomLevel = defaultZoom;
                    }
                }
            }
            
            // Each tick closes 10% of the remaining gap, so going from 4.0 to 5.0 gives 4.1, then
            // 4.19. Within 0.01 it snaps to the target so it settles. With smooth zoom off,
            // zoomLevel takes the target at once.
            if (smoothZoom && Math.abs(zoomLevel - targetZoomLevel) > 0.01) {
                zoomLevel += (targetZoomLevel - zoomLevel) * 0.1f;
            } else {
                zoomLevel = targetZoomLevel;
            }
        }
    }
    
    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        if (isZooming) {
            // Each scroll moves the target by zoomStep, clamped to minZoom and maxZoom. With a
            // step of 0.5, scrolling up from 4.0 gives 4.5, and from 9.8 with a max of 10.0 it
            // gives 10.0, not 10.3.
            float delta = (float) event.getScrollDelta();
            
            if (delta > 0) {
                targetZoomLevel = Math.min((float) maxZoom, targetZoomLevel + (float) zoomStep);
            } else {
                targetZoomLevel = Math.max((float) minZoom, targetZoomLevel - (float) zoomStep);
            }
            
            // Cancelling keeps the scroll from also reaching the game's own scroll handling while
            // zooming.
            event.setCanceled(true);
        }
    }
    
    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Pre event) {
        if (isZooming) {
            String overlayId = event.getOverlay().id().toString();
            
            // The crosshair is hidden during every zoom, whatever hideUiOnZoom says; returning
            // skips the list check below.
            if (overlayId.equals("minecraft:crosshair")) {
                event.setCanceled(true);
                return;
            }
            
            if (hideUiOnZoom) {
                if (overlayId.equals("minecraft:debug_text") ||
                    overlayId.equals("minecraft:hotbar") ||
                    overlayId.equals("minecraft:armor_level") ||
                    overlayId.equals("minecraft:player_health") ||
                    overlayId.equals("minecraft:food_level") ||
                    overlayId.equals("minecraft:experience_bar") ||
                    overlayId.equals("minecraft:book_overlay") ||
                    overlayId.equals("minecraft:dropdown_hint")) {
                    event.setCanceled(true);
                }
            }
        }
    }
    
    /**
     * Divides by zoomLevel, so a modifier of 1.0 at level 4.0 gives 0.25. The lowest allowed
     * min_zoom is 0.5 and defaultZoom is 4.0, so the divisor stays positive.
     */
    public static double getZoomedFov(double originalFov) {
        if (isZooming) {
            return originalFov / zoomLevel;
        }
        return originalFov;
    }
}
