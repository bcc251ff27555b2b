// Stand-in for Minecraft's Formatting (class_124).
package net.minecraft;

public enum class_124 {
    field_1067('l'), field_1080('7'), field_1063('8');

    final char code;

    class_124(char code) {
        this.code = code;
    }
}
