// Stand-in for Minecraft's SoundEvents (class_3417).
package net.minecraft;

public class class_3417 {
    /**
     * A fresh holder, not Minecraft's registry reference, wraps it.
     */
    public static final class_6880.class_6883<class_3414> field_15015 = new class_6880.class_6883<>(register("ui.button.click"));
    public static final class_3414 field_14846 = register("item.hoe.till");

    private static class_3414 register(String path) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
