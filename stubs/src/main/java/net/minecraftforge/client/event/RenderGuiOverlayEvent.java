// Stand-in for Forge's RenderGuiOverlayEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {
    public static class Pre extends RenderGuiOverlayEvent {
        private final NamedGuiOverlay overlay;

        /**
         * Forge's also carries window, graphics and partial tick.
         */
        public Pre(NamedGuiOverlay overlay) { this.overlay = overlay; }

        public NamedGuiOverlay getOverlay() { return overlay; }
    }
}
