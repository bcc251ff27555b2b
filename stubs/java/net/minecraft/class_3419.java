// Stand-in for Minecraft's SoundCategory (class_3419).
package net.minecraft;

public enum class_3419 {
    field_15248("players"), field_15245("blocks");

    private final String name;

    class_3419(String name) {
        this.name = name;
    }

    /**
     * Minecraft gives this name through getName, not toString.
     */
    @Override
    public String toString() {
        return name;
    }
}
