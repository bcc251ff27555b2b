package lorrivan;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

import lorrivan.item.TheSingularityCatalystItem;
import lorrivan.network.CatalystTogglePayload;

/**
 * Client-only. Binds three keys and, while a catalyst is in either hand, sends one toggle packet
 * per press.
 */
@Environment(EnvType.CLIENT)
public class TheSingularityCatalystClient implements ClientModInitializer {

    /**
     * Assigned in onInitializeClient and read on every client tick after that.
     */
    private static class_304 TOGGLE_INSTANT_SMELT;
    private static class_304 TOGGLE_CUBIC_DESTRUCTION;
    private static class_304 TOGGLE_MULTIPLIER;

    @Override
    public void onInitializeClient() {


        // L for Smelt
        TOGGLE_INSTANT_SMELT = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.the-singularity-catalyst-vwg7b4tu.toggle_smelt",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_L,
                "category.the-singularity-catalyst-vwg7b4tu.controls"));

        
        // ' (Apostrophe) for Cubic
        TOGGLE_CUBIC_DESTRUCTION = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.the-singularity-catalyst-vwg7b4tu.toggle_cubic",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_APOSTROPHE,
                "category.the-singularity-catalyst-vwg7b4tu.controls"));

        // J for Multiplier
        TOGGLE_MULTIPLIER = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.the-singularity-catalyst-vwg7b4tu.toggle_multiplier",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_J,
                "category.the-singularity-catalyst-vwg7b4tu.controls"));

        // Listen for key presses
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Nothing is checked or sent until a player exists.
            if (client.field_1724 == null)
                return;

            // Check if player is holding the catalyst
            class_1799 mainHand = client.field_1724.method_6047();
            class_1799 offHand = client.field_1724.method_6079();

            // Mirrors the hand check the server repeats, so packets are only sent while a catalyst
            // is held. Presses made while no catalyst is held are used up here and not acted on.
            boolean holdingCatalyst = mainHand.method_7909() instanceof TheSingularityCatalystItem ||
                    offHand.method_7909() instanceof TheSingularityCatalystItem;

            if (!holdingCatalyst) {
                while (TOGGLE_INSTANT_SMELT.method_1436() || TOGGLE_CUBIC_DESTRUCTION.method_1436() || TOGGLE_MULTIPLIER.method_1436()) {
                    // Each call uses up one press.
                }
                return;
            }

            // Check keybinds and send packets
            if (TOGGLE_INSTANT_SMELT.method_1436()) {
                ClientPlayNetworking.send(new CatalystTogglePayload((byte) 0));
            }
            if (TOGGLE_CUBIC_DESTRUCTION.method_1436()) {
                ClientPlayNetworking.send(new CatalystTogglePayload((byte) 1));
            }
            if (TOGGLE_MULTIPLIER.method_1436()) {
                ClientPlayNetworking.send(new CatalystTogglePayload((byte) 2));
            }
        });
    }
}
