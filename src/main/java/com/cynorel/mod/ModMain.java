/*
 * Mod entry point that registers the configs and subscribes ClientHandler to the Forge bus on the
 * physical client only. It also registers both key mappings on the mod bus and routes every FOV
 * modifier computation through ClientHandler.getZoomedFov.
 */
package com.cynorel.mod;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(ModMain.MODID)
public class ModMain {
    public static final String MODID = "simplezoom";

    public ModMain() {
        new Config();
        
        // The dist check keeps client-only classes such as Minecraft and KeyMapping from being
        // loaded on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            MinecraftForge.EVENT_BUS.register(ClientHandler.class);
        }
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void registerKey(RegisterKeyMappingsEvent event) {
            event.register(ClientHandler.ZOOM_KEY);
            event.register(ClientHandler.CONFIG_KEY);
        }
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientForgeEvents {
        @SubscribeEvent
        public static void onComputeFov(ComputeFovModifierEvent event) {
            // Outside zoom getZoomedFov returns its input unchanged, so setting it leaves the FOV
            // as computed.
            event.setNewFovModifier((float) ClientHandler.getZoomedFov(event.getFovModifier()));
        }
    }
}
