// Stand-in for Minecraft's DefaultedRegistry (class_7922): an unknown id gives the default value.
package net.minecraft;

public class class_7922<T> extends class_2378<T> {
    private final class_2960 defaultId;

    public class_7922(String defaultPath) {
        defaultId = class_2960.method_60655("minecraft", defaultPath);
    }

    @Override
    public T method_63535(class_2960 id) {
        return byId.getOrDefault(id, byId.get(defaultId));
    }
}
