// Stand-in for Minecraft's MutableText (class_5250).
package net.minecraft;

public class class_5250 extends class_2561 {
    class_5250(String text) {
        super(text);
    }

    /**
     * Codes pile up as a prefix instead of merging into a Style.
     */
    public class_5250 method_27692(class_124 formatting) {
        style += "§" + formatting.code;
        return this;
    }
}
