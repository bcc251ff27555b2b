// Stand-in for Minecraft's State (class_2688): property values, read with get and changed with with.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_2688<O, S> {
    final Map<class_2769<?>, Comparable<?>> values;

    class_2688(Map<class_2769<?>, Comparable<?>> values) {
        this.values = values;
    }

    abstract S with(Map<class_2769<?>, Comparable<?>> values);

    /**
     * Builds a fresh state on every call, whereas Minecraft returns one shared state per set of
     * values, so == comparisons differ.
     */
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(values);
        if (changed.replace(property, value) == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this);
        }
        return with(changed);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        }
        return (T) values.get(property);
    }
}
