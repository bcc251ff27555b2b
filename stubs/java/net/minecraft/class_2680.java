// Stand-in for Minecraft's BlockState (class_2680): a block and its property values.
package net.minecraft;

import java.util.Map;

public class class_2680 extends class_2688<class_2248, class_2680> {
    private final class_2248 block;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        super(values);
        this.block = block;
    }

    @Override
    class_2680 with(Map<class_2769<?>, Comparable<?>> values) {
        return new class_2680(block, values);
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    /**
     * Only air counts as replaceable here, unlike Minecraft, where tall grass and fluids can be
     * replaced too.
     */
    public boolean method_45474() {
        return method_26215();
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return tag.values().contains(block);
    }

    @Override
    public String toString() {
        return class_7923.field_41175.method_10221(block) + (values.isEmpty() ? "" : values.toString().replace('{', '[').replace('}', ']'));
    }
}
