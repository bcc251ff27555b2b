// Stand-in for Minecraft's Blocks (class_2246): the blocks the mod names, under their real ids.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_2246 {
    static final Set<class_2248> LOGS = new HashSet<>();

    /**
     * Every block but air and bedrock drops one item of itself here, unlike Minecraft's loot
     * tables, where stone drops cobblestone and iron ore drops raw iron.
     */
    public static final class_2248 field_10124 = block("air", true), field_9987 = block("bedrock", true),
            field_10212 = block("iron_ore"), field_29027 = block("deepslate_iron_ore"), field_10571 = block("gold_ore"),
            field_29026 = block("deepslate_gold_ore"), field_27120 = block("copper_ore"),
            field_29221 = block("deepslate_copper_ore"), field_10102 = block("sand"), field_10534 = block("red_sand"),
            field_10445 = block("cobblestone"), field_10340 = block("stone"), field_10460 = block("clay"),
            field_10515 = block("netherrack"), field_22109 = block("ancient_debris"), field_23077 = block("nether_gold_ore"),
            field_33508 = block("raw_iron_block"), field_33510 = block("raw_gold_block"),
            field_33509 = block("raw_copper_block"), field_10219 = block("grass_block"), field_10566 = block("dirt"),
            field_10253 = block("coarse_dirt"), field_10520 = block("podzol"), field_10402 = block("mycelium"),
            field_28685 = block("rooted_dirt"), field_10194 = block("dirt_path"), field_10362 = block("farmland"),
            field_10431 = log("oak_log"), field_10037 = log("spruce_log"), field_10511 = log("birch_log"),
            field_10306 = log("jungle_log"), field_10533 = log("acacia_log"), field_10010 = log("dark_oak_log"),
            field_37545 = log("mangrove_log"), field_42729 = log("cherry_log");

    private static class_2248 block(String path) {
        return block(path, false);
    }

    private static class_2248 block(String path, boolean dropsNothing) {
        return block(path, new class_2248(dropsNothing));
    }

    private static class_2248 block(String path, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", path), block);
    }

    private static class_2248 log(String path) {
        LOGS.add(block("stripped_" + path, new class_2465()));
        class_2248 log = block(path, new class_2465());
        LOGS.add(log);
        return log;
    }
}
