/*
 * Declares the mod's two Forge config specs. The common spec holds the scroll step, the zoom
 * bounds and the smoothing switch, and the client spec holds the hide-UI and hold-to-zoom flags
 * plus two key codes. The static block builds each spec together with its holder object, and the
 * constructor registers both under their own TOML file names. ClientHandler reads these values
 * every tick, and ZoomConfigScreen writes the two client flags back.
 */
package com.cynorel.mod;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import org.apache.commons.lang3.tuple.Pair;

public class Config {
    public static final ForgeConfigSpec COMMON_SPEC;
    public static final Common COMMON_CONFIG;

    public static final ForgeConfigSpec CLIENT_SPEC;
    public static final Client CLIENT_CONFIG;

    public static class Common {
        public final ForgeConfigSpec.ConfigValue<Double> zoomStep;
        public final ForgeConfigSpec.ConfigValue<Double> maxZoomLevel;
        public final ForgeConfigSpec.ConfigValue<Double> minZoomLevel;
        public final ForgeConfigSpec.ConfigValue<Boolean> enableSmoothZoom;

        Common(ForgeConfigSpec.Builder builder) {
            // Keys defined between push and pop sit under a zoom section in the file, and each
            // builder comment is written into the TOML above its key.
            builder.push("zoom");
            zoomStep = builder.comment("Paso de zoom al usar scroll (default: 0.5)")
                .defineInRange("zoom_step", 0.5, 0.1, 2.0);
            enableSmoothZoom = builder.comment("Habilitar zoom suave (default: true)")
                .define("enable_smooth_zoom", true);
            maxZoomLevel = builder.comment("Nivel máximo de zoom (default: 10.0)")
                .defineInRange("max_zoom", 10.0, 1.0, 50.0);
            minZoomLevel = builder.comment("Nivel mínimo de zoom (default: 1.0)")
                .defineInRange("min_zoom", 1.0, 0.5, 5.0);
            builder.pop();
        }
    }

    public static class Client {
        public final ForgeConfigSpec.ConfigValue<Boolean> hideUiOnZoom;
        public final ForgeConfigSpec.ConfigValue<Boolean> holdToZoom;
        public final ForgeConfigSpec.ConfigValue<Integer> zoomKey;
        public final ForgeConfigSpec.ConfigValue<Integer> configKey;

        Client(ForgeConfigSpec.Builder builder) {
            builder.push("client");
            hideUiOnZoom = builder.comment("Ocultar UI al hacer zoom (default: false)")
                .define("hide_ui_on_zoom", false);
            holdToZoom = builder.comment("Mantener tecla para zoom en lugar de toggle (default: false)")
                .define("hold_to_zoom", false);
            zoomKey = builder.comment("Tecla para hacer zoom (default: Z = 41)")
                .defineInRange("zoom_key", 41, 0, 255);
            configKey = builder.comment("Tecla para abrir configuración (default: C = 46)")
                .defineInRange("config_key", 46, 0, 255);
            builder.pop();
        }
    }

    static {
        // configure runs the constructor with a fresh builder and returns the filled holder on the
        // left and the finished spec on the right, so each holder's values stay tied to its own
        // spec.
        final Pair<Common, ForgeConfigSpec> common = new ForgeConfigSpec.Builder().configure(Common::new);
        COMMON_SPEC = common.getRight();
        COMMON_CONFIG = common.getLeft();

        final Pair<Client, ForgeConfigSpec> client = new ForgeConfigSpec.Builder().configure(Client::new);
        CLIENT_SPEC = client.getRight();
        CLIENT_CONFIG = client.getLeft();
    }

    public Config() {
        // ModLoadingContext.get() returns the context of the mod currently being loaded, so this
        // must run during mod construction, as ModMain's constructor does.
        ModLoadingContext context = ModLoadingContext.get();
        context.registerConfig(ModConfig.Type.COMMON, COMMON_SPEC, "simplezoom-common.toml");
        context.registerConfig(ModConfig.Type.CLIENT, CLIENT_SPEC, "simplezoom-client.toml");
    }
}
