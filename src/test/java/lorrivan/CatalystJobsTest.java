/*
 * End-to-end tests of the catalyst mod. Each test passes text commands to Launcher.run, which
 * loads the mod in a new class loader, runs its initializers and plays the commands, while capture
 * collects everything printed. Most assertions match those printed lines exactly. The rest reach
 * mod and game objects by reflection, because those classes come from the run's own loader. play
 * stores that loader in game, so field and the class lookups read the latest run and need a play
 * call before them.
 */
package lorrivan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

import net.fabricmc.loader.standin.Launcher;

/** Each test loads the mod through the stand-in loader and plays the stand-in game. */
class CatalystJobsTest {
    /**
     * Namespace of the mod's ids and asset folder; the catalyst's registry id pairs it with the
     * path lorrivan, hence the tab line MOD:lorrivan x1.
     */
    private static final String MOD = "the-singularity-catalyst-vwg7b4tu";
    /**
     * Whole action-bar line for Instant Smelt switched off; the ON line is derived from it by
     * swapping the colour code and word.
     */
    private static final String SMELT_OFF = "[action bar] §5[Singularity Catalyst] §rAlchemist's Bypass (Instant Smelt): §cOFF";
    private static ClassLoader game;

    private interface Run {
        void run() throws Exception;
    }

    /** Returns what the run prints, the mod's log lines included. */
    private static String capture(Run run) throws Exception {
        // Both streams share one buffer, so error and normal lines keep their written order;
        // finally restores them even when the run throws.
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(printed, true, StandardCharsets.UTF_8);
        System.setOut(capture);
        System.setErr(capture);
        try {
            run.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    private static String play(String... commands) throws Exception {
        // With no commands the joined reader is empty, so only loading and initialization run;
        // assigning inside capture also captures their log lines.
        return capture(() -> game = Launcher.run(new BufferedReader(new StringReader(String.join("\n", commands)))));
    }

    /** Calls the public method of that name and arity on the object, or statically on a class. */
    private static Object call(Object target, String name, Object... args) throws Exception {
        // A Class target means a static call with a null receiver; only name and argument count
        // are matched, and invoke checks the argument types.
        Class<?> type = target instanceof Class<?> c ? c : target.getClass();
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                return method.invoke(target instanceof Class ? null : target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static Object field(String type, String name) throws Exception {
        return game.loadClass(type).getField(name).get(null);
    }

    private static long count(String printed, String line) {
        // Counts whole-line matches only, so a longer line merely containing the text is not
        // counted.
        return printed.lines().filter(line::equals).count();
    }

    @Test
    void loadRegistersTheItemAndLogs() throws Exception {
        String printed = play();
        assertTrue(printed.contains("Initializing The Singularity Catalyst Mod!"));
        assertTrue(printed.contains("The Singularity Catalyst initialized successfully!"));
        // Builds the id MOD:lorrivan and expects the registry lookup to give back the exact object
        // in the mod's static field.
        Object id = call(game.loadClass("net.minecraft.class_2960"), "method_60655", MOD, "lorrivan");
        Object item = field("lorrivan.TheSingularityCatalyst", "SINGULARITY_CATALYST_ITEM");
        assertEquals(item, call(field("net.minecraft.class_7923", "field_41178"), "method_63535", id));
        Object settings = item.getClass().getField("settings").get(item);
        assertEquals(1, settings.getClass().getField("maxCount").get(settings));
        // method_66330 adds the material's bonus to the damage it is given, so 1004 is that sum;
        // speed is stored as passed.
        assertEquals(1004.0F, settings.getClass().getField("attackDamage").get(settings));
        assertEquals(-2.0F, settings.getClass().getField("attackSpeed").get(settings));
    }

    @Test
    void toolsTabListsTheCatalyst() throws Exception {
        assertEquals(1, count(play("tab"), MOD + ":lorrivan x1"));
    }

    /**
     * Key K adds no action-bar line, so three lines in key order mean L, ' and J each sent one
     * toggle; without give, L prints nothing.
     */
    @Test
    void keysSendOneToggleEachWhileTheCatalystIsHeld() throws Exception {
        List<String> bar = play("give", "key L", "key '", "key J", "key K").lines().filter(l -> l.startsWith("[action bar]")).toList();
        assertEquals(3, bar.size());
        assertTrue(bar.get(0).contains("Instant Smelt") && bar.get(1).contains("Cubic Destruction")
                && bar.get(2).contains("10x Multiplier"));
        assertFalse(play("key L").contains("[action bar]"));
    }

    @Test
    void serverFlipsTheFlagWithMessageAndClick() throws Exception {
        // Flags start ON, so the first L prints OFF with a 0.8-pitch click and the second prints
        // ON with a 1.2-pitch click.
        String printed = play("give", "key L", "key L");
        String click = "[sound] minecraft:ui.button.click players at 0.0 64.0 0.0 volume 0.5 pitch ";
        assertEquals(List.of(SMELT_OFF, click + "0.8", SMELT_OFF.replace("§cOFF", "§aON"), click + "1.2"),
                printed.lines().filter(l -> l.matches("\\[(action bar|sound)].*")).toList());
    }

    @Test
    void toggleRules() throws Exception {
        // The main hand wins: the off-hand stack is not toggled a second time.
        assertEquals(2, count(play("give off", "key L", "give", "key L"), SMELT_OFF));
        // An unknown id, or a hand with no catalyst, changes nothing.
        play("give");
        // After play the static connection still holds this run's player and server, so payloads
        // can be sent by hand.
        Class<?> network = game.loadClass("net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking");
        Object connection = network.getField("connection").get(null), player = call(connection, "player");
        Object catalyst = call(player, "method_6047");
        assertEquals("", capture(() -> {
            // Id 3 is sent with the catalyst in hand; id 0 after the main hand is set to the
            // off-hand stack, which holds no catalyst.
            for (byte id : new byte[] {3, 0}) {
                call(network, "send", game.loadClass("lorrivan.network.CatalystTogglePayload").getConstructor(byte.class).newInstance(id));
                // Ticking lets any work left to the server run inside the capture, so it too must
                // print nothing.
                call(call(connection, "server"), "tick");
                player.getClass().getField("mainHand").set(player, call(player, "method_6079"));
            }
        }));
        assertEquals(true, call(game.loadClass("lorrivan.item.TheSingularityCatalystItem"), "getInstantSmelt", catalyst));
    }

    @Test
    void tooltipShowsTheStoredFlags() throws Exception {
        // J turns only the multiplier off, so L and ' stay ON in the tooltip.
        String printed = play("give", "key J", "tooltip");
        for (String line : List.of("§l§5§l✦ THE FINAL FORM ✦", "  [L] Alchemist's Bypass: §aON", "  ['] Void Anchor: §aON",
                "  [J] Divine Equalizer: §cOFF", "§7§7Right-click: Till/Strip/Path")) {
            assertEquals(1, count(printed, line), line);
        }
    }

    @Test
    void itemRules() throws Exception {
        play();
        Object item = field("lorrivan.TheSingularityCatalyst", "SINGULARITY_CATALYST_ITEM");
        Object stack = call(item, "method_7854");
        Object nbt = call(game.loadClass("lorrivan.item.TheSingularityCatalystItem"), "getNbt", stack);
        for (String flag : List.of("InstantSmelt", "CubicDestruction", "Multiplier")) {
            assertEquals(true, call(nbt, "method_10545", flag));
        }
        Object bedrock = call(field("net.minecraft.class_2246", "field_9987"), "method_9564");
        // The base item class answers false, false and 1.0, so these values come from the mod's
        // overrides, even for bedrock.
        assertEquals(true, call(item, "method_7886", stack));
        assertEquals(true, call(item, "method_58405", stack, bedrock));
        assertEquals(10000.0F, call(item, "method_58404", stack, bedrock));
    }

    @Test
    void breakSendsSmeltedMultipliedDropsToThePlayer() throws Exception {
        // With default flags the one ore is smelted and multiplied to ten ingots, put straight
        // into the inventory; the blast sound plays at the block's centre.
        String printed = play("give", "set 0 60 0 minecraft:iron_ore", "break 0 60 0", "inv");
        assertTrue(printed.contains("[sound] " + MOD + ":singularity_cubic_blast blocks at 0.5 60.5 0.5 volume 0.5 pitch 1.0"));
        assertTrue(printed.contains("slot minecraft:iron_ingot x10"));
        assertFalse(printed.contains("dropped"));
    }

    @Test
    void breakRules() throws Exception {
        String ore = "set 0 60 0 minecraft:iron_ore";
        // L turns smelting off, so the ore comes back raw, still times ten.
        assertTrue(play("give", "key L", ore, "break 0 60 0", "inv").contains("slot minecraft:iron_ore x10"));
        // The trailing newline keeps x1 from matching the start of x10.
        assertTrue(play("give", "key J", ore, "break 0 60 0", "inv").contains("slot minecraft:iron_ingot x1\n"));
        // Bedrock stays but for the origin, whose empty loot falls back to the block's own item.
        String printed = play("give", "set 0 60 0 minecraft:bedrock", "set 1 60 0 minecraft:bedrock", "break 0 60 0", "get 1 60 0", "inv");
        // get prints the block, so a bare minecraft:bedrock line shows the neighbour untouched,
        // and one bedrock times ten reaches the inventory.
        assertTrue(printed.contains("minecraft:bedrock\n") && printed.contains("slot minecraft:bedrock x10"));
        printed = play("give", "key '", ore, "set 1 60 0 minecraft:iron_ore", "break 0 60 0", "get 1 60 0", "inv");
        // With ' off the neighbouring ore stays, and the single smelted ore gives exactly ten
        // ingots.
        assertTrue(printed.contains("minecraft:iron_ore\n") && printed.contains("slot minecraft:iron_ingot x10\n"));
        // Any other tool leaves vanilla's drops in the world.
        printed = play(ore, "break 0 60 0", "inv");
        assertTrue(printed.contains("dropped minecraft:iron_ore x1") && !printed.contains("singularity_cubic_blast"));
        // 242 ores give 2420 ingots: 36 full slots, and the 116 that do not fit are dropped at the player.
        Stream<String> ores = IntStream.range(0, 242).mapToObj(i -> "set " + (i % 11 - 5) + " " + (60 + i / 121) + " " + (i / 11 % 11 - 5) + " minecraft:iron_ore");
        printed = play(Stream.concat(Stream.concat(Stream.of("give"), ores), Stream.of("break 0 60 0", "inv")).toArray(String[]::new));
        // 36 slots of 64 hold 2304 ingots, leaving 2420 - 2304 = 116.
        assertEquals(36, count(printed, "slot minecraft:iron_ingot x64"));
        // substring(30) skips the 30 characters before the count; the drops may span several
        // lines, so they are summed.
        assertEquals(116, printed.lines().filter(l -> l.startsWith("dropped minecraft:iron_ingot x"))
                .mapToInt(l -> Integer.parseInt(l.substring(30))).sum());
    }

    @Test
    void rightClickTillsPathsAndStripsTheCube() throws Exception {
        String printed = play("give", "set 0 60 0 minecraft:grass_block", "set 2 60 0 minecraft:podzol", "set 0 60 2 minecraft:oak_log x",
                "set 2 60 2 minecraft:stripped_oak_log", "set 4 60 4 minecraft:grass_block", "set 4 61 4 minecraft:stone",
                "use 0 60 0", "get 0 60 0", "get 2 60 0", "get 0 60 2", "get 2 60 2", "get 4 60 4");
        // Only the grass block at the origin is tilled, so the till sound plays once.
        assertEquals(1, printed.lines().filter(l -> l.startsWith("[sound] minecraft:item.hoe.till")).count());
        // SUCCESS is the use result; the log keeps its x axis when stripped, the stripped log
        // stays as it was, and the grass under stone stays grass.
        assertTrue(printed.endsWith(String.join("\n", "SUCCESS", "minecraft:farmland", "minecraft:dirt_path",
                "minecraft:stripped_oak_log[axis=x]", "minecraft:stripped_oak_log[axis=y]", "minecraft:grass_block", "")));
    }

    @Test
    void rightClickRules() throws Exception {
        // With ' off the neighbouring dirt is untouched, and clicking stone returns PASS.
        String printed = play("give", "key '", "set 0 60 0 minecraft:dirt", "set 1 60 0 minecraft:dirt", "use 0 60 0", "get 1 60 0",
                "set 0 60 0 minecraft:stone", "use 0 60 0");
        assertTrue(printed.endsWith("SUCCESS\nminecraft:dirt\nPASS\n"));
    }

    @Test
    void assetsNameTheItemKeysAndSound() throws Exception {
        // Runs first so the client initializer has registered the key bindings read below.
        play();
        JsonObject lang = json("/assets/" + MOD + "/lang/en_us.json");
        assertTrue(lang.has("item." + MOD + ".lorrivan"));
        for (Object key : (List<?>) field("net.minecraft.class_304", "REGISTERED")) {
            assertTrue(lang.has((String) key.getClass().getField("translationKey").get(key)));
            assertTrue(lang.has((String) key.getClass().getField("category").get(key)));
        }
        assertTrue(json("/assets/" + MOD + "/sounds.json").has("singularity_cubic_blast"));
        for (String file : List.of("sounds/singularity_cubic_blast.ogg", "items/lorrivan.json", "models/item/lorrivan.json",
                "textures/item/lorrivan.png")) {
            assertTrue(getClass().getResource("/assets/" + MOD + "/" + file) != null, file);
        }
    }

    private JsonObject json(String path) {
        return new JsonParser().parse(new InputStreamReader(getClass().getResourceAsStream(path), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }
}
