// Stand-in for Minecraft's Item (class_1792) with its Settings and TooltipContext.
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 {
    public final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    public boolean method_7886(class_1799 stack) {
        return false;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    public boolean method_58405(class_1799 stack, class_2680 state) {
        return false;
    }

    /**
     * Always 1.0 here; Minecraft's reads the stack's tool component.
     */
    public float method_58404(class_1799 stack, class_2680 state) {
        return 1.0F;
    }

    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        return false;
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer,
            class_1836 type) {
    }

    public static class class_1793 {
        public class_5321<class_1792> key;
        public int maxCount = 64, maxDamage;
        public float attackDamage, attackSpeed;

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /**
         * Keeps damage and speed as plain fields; Minecraft builds attribute modifiers and a tool
         * component instead.
         */
        public class_1793 method_66330(class_9886 material, float attackDamage, float attackSpeed) {
            maxDamage = material.durability();
            maxCount = 1;
            this.attackDamage = attackDamage + material.attackDamageBonus();
            this.attackSpeed = attackSpeed;
            return this;
        }
    }

    public interface class_9635 {
    }
}
