// Stand-in for Minecraft's World (class_1937): block states by position, dropped stacks, printed sounds.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    public final boolean field_9236;
    public final List<class_1799> dropped = new ArrayList<>();
    private final Map<class_2338, class_2680> states = new HashMap<>();

    public class_1937(boolean isClient) {
        field_9236 = isClient;
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /**
     * The flags are ignored and true always comes back, whereas Minecraft returns false when the
     * state is unchanged or outside the height range.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        states.put(pos, state);
        return true;
    }

    /**
     * Always null here.
     */
    public class_2586 method_8321(class_2338 pos) {
        return null;
    }

    public void method_43128(class_1297 source, double x, double y, double z, class_3414 sound, class_3419 category,
            float volume, float pitch) {
        System.out.println("[sound] " + sound.id() + " " + category + " at " + x + " " + y + " " + z + " volume " + volume
                + " pitch " + pitch);
    }

    public void method_8396(class_1297 source, class_2338 pos, class_3414 sound, class_3419 category, float volume,
            float pitch) {
        method_43128(source, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, sound, category, volume, pitch);
    }
}
