// Stand-in for Minecraft's ItemGroup (class_1761) and its Entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1761 {
    public static class class_7704 {
        public final List<class_1799> stacks = new ArrayList<>();

        public void method_45421(class_1792 item) {
            stacks.add(new class_1799(item));
        }
    }
}
