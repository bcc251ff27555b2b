// Stand-in for Minecraft's LivingEntity (class_1309): the two hands.
package net.minecraft;

public class class_1309 extends class_1297 {
    /**
     * Plain fields, both starting as one shared air stack.
     */
    public class_1799 mainHand = new class_1799(class_1802.field_8162, 0), offHand = mainHand;

    public class_1309(class_1937 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }
}
