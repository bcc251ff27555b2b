// Stand-in for Minecraft's Items (class_1802): one item per id, block items made on first use.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = item("air"), field_8620 = item("iron_ingot"), field_8695 = item("gold_ingot"),
            field_27022 = item("copper_ingot"), field_8729 = item("nether_brick"), field_22021 = item("netherite_scrap"),
            field_8665 = item("charcoal"), field_8280 = item("glass"), field_20391 = item("stone"),
            field_20389 = item("smooth_stone"), field_8260 = item("terracotta"), field_8773 = item("iron_block"),
            field_8494 = item("gold_block"), field_27071 = item("copper_block");

    private static class_1792 item(String path) {
        return item(class_2960.method_60655("minecraft", path));
    }

    /**
     * Minecraft registers block items as BlockItem at startup; an id not seen yet here is
     * registered on the spot as a plain item.
     */
    static class_1792 item(class_2960 id) {
        class_1792 item = class_7923.field_41178.byId.get(id);
        return item != null ? item : class_2378.method_10230(class_7923.field_41178, id, new class_1792(new class_1792.class_1793()));
    }
}
