// Stand-in for Minecraft's ItemStack (class_1799): item, count and data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public int method_7914() {
        return item.settings.maxCount;
    }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    /**
     * Only components set on this stack; Minecraft's falls back to the item's defaults.
     */
    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) {
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) components.put(type, value);
    }

    boolean canStackWith(class_1799 other) {
        return item == other.item && components.equals(other.components);
    }

    @Override
    public String toString() {
        // Minecraft's ItemStack prints the count first.
        return class_7923.field_41178.method_10221(item) + " x" + count;
    }
}
