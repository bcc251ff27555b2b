// Stand-in for Fabric Loader: reads fabric.mod.json, applies its mixins with the real Mixin library, calls the entrypoints
// and runs the stand-in game.
package net.fabricmc.loader.standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {
    private static JsonObject mod;

    public static void main(String[] args) throws Exception {
        run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Loads the mod in a new game class loader, plays the commands, and returns that class loader. */
    public static synchronized ClassLoader run(BufferedReader commands) throws Exception {
        if (mod == null) {
            mod = new JsonParser().parse(new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            MixinBootstrap.init();
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
            StandInMixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        }
        ClassLoader game = new GameClassLoader();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        initialize(game, entrypoints, "main", "onInitialize");
        initialize(game, entrypoints, "client", "onInitializeClient");
        game.loadClass("net.minecraft.server.Game").getMethod("play", BufferedReader.class).invoke(null, commands);
        return game;
    }

    private static void initialize(ClassLoader game, JsonObject entrypoints, String side, String method) throws Exception {
        // Takes only class-name strings and needs both arrays; Fabric also accepts adapter
        // objects, member references and an absent side.
        for (JsonElement entrypoint : entrypoints.getAsJsonArray(side)) {
            Object initializer = game.loadClass(entrypoint.getAsString()).getConstructor().newInstance();
            initializer.getClass().getMethod(method).invoke(initializer);
        }
    }
}
