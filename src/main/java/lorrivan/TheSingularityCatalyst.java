/*
 * Registers the mod's sound event and catalyst item at startup, adds the item to a creative tab,
 * and handles the server side of the catalyst toggles. onInitialize registers the
 * CatalystTogglePayload type for client-to-server traffic and a global receiver for it. The
 * receiver finds a catalyst in the sender's hands and flips one of the three boolean flags that
 * TheSingularityCatalystItem keeps on that stack. It then reports the new state to the player with
 * a message and a sound.
 */
package lorrivan;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lorrivan.item.TheSingularityCatalystItem;
import lorrivan.network.CatalystTogglePayload;

public class TheSingularityCatalyst implements ModInitializer {
    public static final String MOD_ID = "the-singularity-catalyst-vwg7b4tu";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Assigned in onInitialize and read later by the creative-tab callback, so it stays null until
     * initialization has run.
     */
    public static class_1792 SINGULARITY_CATALYST_ITEM;
    public static class_3414 SINGULARITY_BLAST_SOUND;

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing The Singularity Catalyst Mod!");

        // Register Sound
        class_2960 soundId = class_2960.method_60655(MOD_ID, "singularity_cubic_blast");
        SINGULARITY_BLAST_SOUND = class_2378.method_10230(class_7923.field_41172, soundId,
                class_3414.method_47908(soundId));

        // Register Item
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197,
                class_2960.method_60655(MOD_ID, "lorrivan"));

        // The settings already carry the key and method_7889(1) here, and registerItem applies
        // method_63686 with the same key again before building the item.
        SINGULARITY_CATALYST_ITEM = registerItem(itemKey, settings -> new TheSingularityCatalystItem(settings),
                new class_1792.class_1793().method_63686(itemKey).method_7889(1));

        // Add to creative tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
            entries.method_45421(SINGULARITY_CATALYST_ITEM);
        });

        // Register Payload
        PayloadTypeRegistry.playC2S().register(CatalystTogglePayload.ID, CatalystTogglePayload.CODEC);

        // Register Global Receiver for Toggles
        ServerPlayNetworking.registerGlobalReceiver(CatalystTogglePayload.ID, (payload, context) -> {
            // The work is handed to context.server().execute, so it runs as a server task, and a
            // null player ends it with no effect.
            context.server().execute(() -> {
                var player = context.player();
                if (player == null)
                    return;

                class_1799 mainHand = player.method_6047();
                class_1799 offHand = player.method_6079();
                class_1799 catalyst = null;

                // The main hand is checked first, so if both hands hold a catalyst only the
                // main-hand stack is toggled; with neither, nothing happens.
                if (mainHand.method_7909() instanceof TheSingularityCatalystItem) {
                    catalyst = mainHand;
                } else if (offHand.method_7909() instanceof TheSingularityCatalystItem) {
                    catalyst = offHand;
                }

                if (catalyst == null)
                    return;

                // Writes any missing flag keys onto the stack before one of them is flipped.
                TheSingularityCatalystItem.initializeNbt(catalyst);

                boolean newValue;
                String toggleName;

                // The client's byte picks the flag. For example, toggleType 1 while the cubic flag
                // is true flips it to false, so newValue is false and the message ends in the OFF
                // status.
                switch (payload.toggleType()) {
                    case 0:
                        TheSingularityCatalystItem.toggleInstantSmelt(catalyst);
                        newValue = TheSingularityCatalystItem.getInstantSmelt(catalyst);
                        toggleName = "Alchemist's Bypass (Instant Smelt)";
                        break;
                    case 1:
                        TheSingularityCatalystItem.toggleCubicDestruction(catalyst);
                        newValue = TheSingularityCatalystItem.getCubicDestruction(catalyst);
                        toggleName = "Void Anchor (Cubic Destruction)";
                        break;
                    case 2:
                        TheSingularityCatalystItem.toggleMultiplier(catalyst);
                        newValue = TheSingularityCatalystItem.getMultiplier(catalyst);
                        toggleName = "Divine Equalizer (10x Multiplier)";
                        break;
                    // Any other toggle type returns without a message or sound.
                    default:
                        return;
                }

                String status = newValue ? "§aON" : "§cOFF";
                player.method_7353(class_2561.method_43470("§5[Singularity Catalyst] §r" + toggleName + ": " + status),
                        true);

                // Plays at the player's position at volume 0.5, with pitch 1.2 when the flag
                // became true and 0.8 when it became false.
                player.method_37908().method_43128(
                        null,
                        player.method_23317(),
                        player.method_23318(),
                        player.method_23321(),
                        class_3417.field_15015.comp_349(),
                        class_3419.field_15248,
                        0.5f,
                        newValue ? 1.2f : 0.8f);
            });
        });

        LOGGER.info("The Singularity Catalyst initialized successfully!");
    }

    /**
     * Builds the item from the factory with key-bearing settings, registers it under that key, and
     * returns the registered instance as T.
     */
    private static <T extends class_1792> T registerItem(class_5321<class_1792> key,
            Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
        class_1792.class_1793 idSettings = settings.method_63686(key);
        T item = factory.apply(idSettings);
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }
}
