// Stand-in for the game itself: one server world, one player standing at 0 64 0, and one command a line.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

public final class Game {
    public static void play(BufferedReader commands) throws IOException {
        class_3218 world = new class_3218();
        class_3222 player = new class_3222(world, 0, 64, 0);
        class_310 client = new class_310();
        client.field_1724 = new class_746(new class_1937(true), 0, 64, 0);
        MinecraftServer server = new MinecraftServer();
        ClientPlayNetworking.connection = new ServerPlayNetworking.Context(player, server);
        for (String line; (line = commands.readLine()) != null;) {
            String[] words = line.trim().split("\\s+");
            switch (words[0]) {
                case "tab" -> toolsTab().forEach(System.out::println);
                case "give" -> {
                    class_1799 catalyst = toolsTab().get(0);
                    if (words.length > 1 && words[1].equals("off")) {
                        player.offHand = client.field_1724.offHand = catalyst;
                    } else {
                        player.mainHand = client.field_1724.mainHand = catalyst;
                    }
                }
                case "key" -> {
                    class_304.press(Character.toUpperCase(words[1].charAt(0)));
                    ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
                    server.tick();
                }
                case "set" -> {
                    class_2680 state = class_7923.field_41175.method_63535(class_2960.parse(words[4])).method_9564();
                    if (words.length > 5) {
                        state = state.method_11657(class_2465.field_11459, class_2350.class_2351.values()["xyz".indexOf(words[5])]);
                    }
                    world.method_8501(pos(words), state);
                }
                case "get" -> System.out.println(world.method_8320(pos(words)));
                // Keeps Minecraft's order of reading the state, clearing the block, copying the
                // tool, postMine and then afterBreak, but skips onBreak and the harvest check, so
                // a block that needs a tool still drops.
                case "break" -> {
                    class_2338 pos = pos(words);
                    class_2680 state = world.method_8320(pos);
                    class_2586 blockEntity = world.method_8321(pos);
                    world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                    class_1799 stack = player.method_6047();
                    class_1799 tool = stack.method_7972();
                    stack.method_7909().method_7879(stack, world, state, pos, player);
                    if (!state.method_26215()) {
                        state.method_26204().method_9556(world, player, pos, state, blockEntity, tool);
                    }
                }
                case "use" -> {
                    class_1799 stack = player.method_6047();
                    System.out.println(stack.method_7909().method_7884(new class_1838(world, player, stack, pos(words))));
                }
                // Passes null for the context, display and type arguments, which Minecraft always
                // supplies.
                case "tooltip" -> player.method_6047().method_7909().method_67187(player.method_6047(), null, null,
                        System.out::println, null);
                case "inv" -> {
                    System.out.println("main hand " + player.mainHand + ", off hand " + player.offHand);
                    for (class_1799 slot : player.inventory) {
                        if (slot != null) {
                            System.out.println("slot " + slot);
                        }
                    }
                    world.dropped.forEach(stack -> System.out.println("dropped " + stack));
                }
                default -> System.out.println(line + ": not a command");
            }
        }
    }

    private static List<class_1799> toolsTab() {
        class_1761.class_7704 entries = new class_1761.class_7704();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).listeners.forEach(listener -> listener.modifyEntries(entries));
        return entries.stacks;
    }

    private static class_2338 pos(String[] words) {
        return new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }
}
