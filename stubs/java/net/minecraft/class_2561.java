// Stand-in for Minecraft's Text (class_2561): literal text with its formatting codes.
package net.minecraft;

public class class_2561 {
    private final String text;
    String style = "";

    class_2561(String text) {
        this.text = text;
    }

    public static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    @Override
    public String toString() {
        return style + text;
    }
}
