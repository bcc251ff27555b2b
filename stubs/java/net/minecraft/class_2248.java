// Stand-in for Minecraft's Block (class_2248).
package net.minecraft;

import java.util.List;
import java.util.Map;

public class class_2248 {
    private final boolean dropsNothing;
    private final class_2680 defaultState;

    public class_2248(boolean dropsNothing) {
        this(dropsNothing, Map.of());
    }

    class_2248(boolean dropsNothing, Map<class_2769<?>, Comparable<?>> values) {
        this.dropsNothing = dropsNothing;
        this.defaultState = new class_2680(this, values);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public class_1792 method_8389() {
        return class_1802.item(class_7923.field_41175.method_10221(this));
    }

    /**
     * The world, tool and entity are ignored and one stack of the block's own item comes back,
     * where Minecraft rolls the block's loot table.
     */
    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity,
            class_1297 entity, class_1799 tool) {
        class_2248 block = state.method_26204();
        return block.dropsNothing ? List.of() : List.of(new class_1799(block.method_8389()));
    }

    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity,
            class_1799 tool) {
        if (world instanceof class_3218 serverWorld) {
            serverWorld.dropped.addAll(method_9609(state, serverWorld, pos, blockEntity, player, tool));
        }
    }
}
