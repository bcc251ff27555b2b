// Stand-in for Minecraft's PlayerEntity (class_1657): a 36-slot inventory and messages.
package net.minecraft;

public class class_1657 extends class_1309 {
    public final class_1799[] inventory = new class_1799[36];

    public class_1657(class_1937 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message);
    }

    public boolean method_7270(class_1799 stack) {
        for (boolean fillEmpty : new boolean[] {false, true}) {
            for (int i = 0; i < inventory.length && stack.method_7947() > 0; i++) {
                if (fillEmpty && inventory[i] == null) {
                    inventory[i] = stack.method_7972();
                    inventory[i].method_7939(0);
                }
                class_1799 slot = inventory[i];
                if (slot != null && slot.canStackWith(stack)) {
                    int moved = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
                    slot.method_7939(slot.method_7947() + moved);
                    stack.method_7939(stack.method_7947() - moved);
                }
            }
        }
        return stack.method_7947() == 0;
    }

    /**
     * Adds the stack to the world's dropped list and ignores retainOwnership, where Minecraft
     * spawns an item entity.
     */
    public void method_7328(class_1799 stack, boolean retainOwnership) {
        method_37908().dropped.add(stack);
    }
}
