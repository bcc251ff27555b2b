// Stand-in for Minecraft's ToolMaterial (class_9886).
package net.minecraft;

public record class_9886(int durability, float speed, float attackDamageBonus, int enchantability) {
    public static final class_9886 field_52590 = new class_9886(2031, 9.0F, 4.0F, 15);
}
