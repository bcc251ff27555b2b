/*
 * Defines the catalyst item: its construction with fixed combat values, overrides that return true
 * or 10000f for every block state, a right-click action that tills, paths and strips blocks, and a
 * tooltip. Three boolean flags live in the compound stored on the stack under component
 * field_49628. getNbt and setNbt read and write that compound, and every getter, setter and toggle
 * goes through them. A missing key reads as true, and initializeNbt writes missing keys as true,
 * so a new stack starts with every flag on. The server's toggle receiver, the right-click action
 * and the tooltip each call initializeNbt before reading the flags.
 */
package lorrivan.item;

import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2465;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.class_9886;

public class TheSingularityCatalystItem extends class_1792 {

    /**
     * Both constants are used only in the constructor, where they go with class_9886.field_52590
     * to method_66330 on the settings before reaching the superclass.
     */
    private static final float EXTRA_DAMAGE = 1000.0F;
    private static final float ATTACK_SPEED = -2.0F;

    public TheSingularityCatalystItem(class_1792.class_1793 settings) {
        super(settings.method_66330(class_9886.field_52590, EXTRA_DAMAGE, ATTACK_SPEED));
    }

    /**
     * Lookup table behind getSmeltedItem. Map.ofEntries throws on a duplicate key, but many blocks
     * may share one item value.
     */
    private static final Map<class_2248, class_1792> SMELT_MAP = Map.ofEntries(
            Map.entry(class_2246.field_10212, class_1802.field_8620),
            Map.entry(class_2246.field_29027, class_1802.field_8620),
            Map.entry(class_2246.field_10571, class_1802.field_8695),
            Map.entry(class_2246.field_29026, class_1802.field_8695),
            Map.entry(class_2246.field_27120, class_1802.field_27022),
            Map.entry(class_2246.field_29221, class_1802.field_27022),
            Map.entry(class_2246.field_10102, class_1802.field_8280),
            Map.entry(class_2246.field_10534, class_1802.field_8280),
            Map.entry(class_2246.field_10445, class_1802.field_20391),
            Map.entry(class_2246.field_10340, class_1802.field_20389),
            Map.entry(class_2246.field_10460, class_1802.field_8260),
            Map.entry(class_2246.field_10515, class_1802.field_8729),
            Map.entry(class_2246.field_22109, class_1802.field_22021),
            Map.entry(class_2246.field_10431, class_1802.field_8665),
            Map.entry(class_2246.field_10037, class_1802.field_8665),
            Map.entry(class_2246.field_10511, class_1802.field_8665),
            Map.entry(class_2246.field_10306, class_1802.field_8665),
            Map.entry(class_2246.field_10533, class_1802.field_8665),
            Map.entry(class_2246.field_10010, class_1802.field_8665),
            Map.entry(class_2246.field_37545, class_1802.field_8665),
            Map.entry(class_2246.field_42729, class_1802.field_8665),
            Map.entry(class_2246.field_23077, class_1802.field_8695),
            Map.entry(class_2246.field_33508, class_1802.field_8773),
            Map.entry(class_2246.field_33510, class_1802.field_8494),
            Map.entry(class_2246.field_33509, class_1802.field_27071));

    /**
     * Keys of the three flags inside the stack's compound; the server receiver and the tooltip
     * reach them only through the getters and toggles below.
     */
    public static final String INSTANT_SMELT_KEY = "InstantSmelt";
    public static final String CUBIC_DESTRUCTION_KEY = "CubicDestruction";
    public static final String MULTIPLIER_KEY = "Multiplier";


    private static final Map<class_2248, class_2248> PATH_MAP = Map.of(
            class_2246.field_10219, class_2246.field_10194,
            class_2246.field_10566, class_2246.field_10194,
            class_2246.field_10253, class_2246.field_10194,
            class_2246.field_10520, class_2246.field_10194,
            class_2246.field_10402, class_2246.field_10194,
            class_2246.field_28685, class_2246.field_10194);

    /**
     * field_10194, the value every PATH_MAP entry produces, is itself a key here, so a block that
     * was pathed becomes field_10362 on a later right-click.
     */
    private static final Map<class_2248, class_2248> TILL_MAP = Map.of(
            class_2246.field_10219, class_2246.field_10362,
            class_2246.field_10566, class_2246.field_10362,
            class_2246.field_10194, class_2246.field_10362,
            class_2246.field_10253, class_2246.field_10566,
            class_2246.field_28685, class_2246.field_10566);

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public class_1799 method_7854() {
        // The default stack gets all three flags written at once, instead of leaving them to the
        // getters' fallback.
        class_1799 stack = new class_1799(this);
        initializeNbt(stack);
        return stack;
    }

    @Override
    public boolean method_58405(class_1799 stack, class_2680 state) {
        return true; // Can mine anything
    }

    @Override
    public float method_58404(class_1799 stack, class_2680 state) {
        return 10000f; // Mine everything instantly-ish
    }

    @Override
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos,
            class_1309 miner) {
        // Infinite durability - no damage
        return true;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 clickedPos = context.method_8037();
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();

        if (player == null)
            return class_1269.field_5811;

        // Server-side logic
        if (!world.field_9236 && world instanceof class_3218) {
            // Init NBT if needed
            initializeNbt(stack);

            boolean cubicMode = getCubicDestruction(stack);
            // A radius of 5 covers an 11 by 11 by 11 cube of 1331 positions centred on the clicked
            // block, including those above and below it; a radius of 0 leaves only the clicked
            // block.
            int radius = cubicMode ? 5 : 0;

            int actionsPerformed = 0;

            // Each position is visited once per use. A successful till or path continues to the
            // next position, so at most one of the three steps changes any block.
            for (int x = -radius; x <= radius; x++) {
                for (int y = -radius; y <= radius; y++) {
                    for (int z = -radius; z <= radius; z++) {
                        class_2338 targetPos = clickedPos.method_10069(x, y, z);
                        class_2680 targetState = world.method_8320(targetPos);
                        class_2248 targetBlock = targetState.method_26204();

                        // 1. Tilling
                        if (TILL_MAP.containsKey(targetBlock)) {
                            class_2680 aboveState = world.method_8320(targetPos.method_10084());
                            if (aboveState.method_26215() || aboveState.method_45474()) {
                                world.method_8501(targetPos, TILL_MAP.get(targetBlock).method_9564());
                                actionsPerformed++;
                                continue;
                            }
                        }

                        // 2. Pathing
                        if (PATH_MAP.containsKey(targetBlock)) {
                            class_2680 aboveState = world.method_8320(targetPos.method_10084());
                            if (aboveState.method_26215() || aboveState.method_45474()) {
                                world.method_8501(targetPos, PATH_MAP.get(targetBlock).method_9564());
                                actionsPerformed++;
                                continue;
                            }
                        }

                        // 3. Stripping
                        if (targetState.method_26164(class_3481.field_15475)) {
                            class_2960 blockId = class_7923.field_41175.method_10221(targetBlock);
                            String path = blockId.method_12832();
                            if (!path.startsWith("stripped_")) {
                                class_2960 strippedId = class_2960.method_60655(blockId.method_12836(), "stripped_" + path);
                                class_2248 strippedBlock = class_7923.field_41175.method_63535(strippedId);
                                // Replaces the block only when the lookup gives something other
                                // than field_10124 and other than the original block, keeping its axis.
                                if (strippedBlock != class_2246.field_10124 && strippedBlock != targetBlock) {
                                    world.method_8501(targetPos, strippedBlock.method_9564()
                                            .method_11657(class_2465.field_11459, targetState.method_11654(class_2465.field_11459)));
                                    actionsPerformed++;
                                }
                            }
                        }
                    }
                }
            }

            // One sound plays at the clicked position for the whole area, and field_5812 is
            // returned only when at least one block changed.
            if (actionsPerformed > 0) {
                world.method_8396(null, clickedPos, class_3417.field_14846, class_3419.field_15245, 1.0f, 1.0f);
                return class_1269.field_5812;
            }
        }

        return class_1269.field_5811;
    }

    /**
     * Adds each missing flag as true and keeps existing false values. It writes back only when a
     * key was added, so repeated calls on a complete stack leave its component untouched.
     */
    public static void initializeNbt(class_1799 stack) {
        class_2487 nbt = getNbt(stack);
        boolean modified = false;

        if (!nbt.method_10545(INSTANT_SMELT_KEY)) {
            nbt.method_10556(INSTANT_SMELT_KEY, true);
            modified = true;
        }
        if (!nbt.method_10545(CUBIC_DESTRUCTION_KEY)) {
            nbt.method_10556(CUBIC_DESTRUCTION_KEY, true);
            modified = true;
        }
        if (!nbt.method_10545(MULTIPLIER_KEY)) {
            nbt.method_10556(MULTIPLIER_KEY, true);
            modified = true;
        }

        if (modified) {
            setNbt(stack, nbt);
        }
    }

    /**
     * A stack without the component yields a new empty compound, which the getters read as every
     * flag true.
     */
    public static class_2487 getNbt(class_1799 stack) {
        class_9279 component = stack.method_58694(class_9334.field_49628);
        if (component != null) {
            return component.method_57461();
        }
        return new class_2487();
    }

    /**
     * Replaces the component with one built from nbt; each setter calls this after editing, so the
     * stored component holds the change.
     */
    public static void setNbt(class_1799 stack, class_2487 nbt) {
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    /**
     * A missing key reads as true, matching the default that initializeNbt writes.
     */
    public static boolean getInstantSmelt(class_1799 stack) {
        return getNbt(stack).method_10577(INSTANT_SMELT_KEY).orElse(true);
    }

    public static boolean getCubicDestruction(class_1799 stack) {
        return getNbt(stack).method_10577(CUBIC_DESTRUCTION_KEY).orElse(true);
    }

    public static boolean getMultiplier(class_1799 stack) {
        return getNbt(stack).method_10577(MULTIPLIER_KEY).orElse(true);
    }

    public static void setInstantSmelt(class_1799 stack, boolean value) {
        class_2487 nbt = getNbt(stack);
        nbt.method_10556(INSTANT_SMELT_KEY, value);
        setNbt(stack, nbt);
    }

    public static void setCubicDestruction(class_1799 stack, boolean value) {
        class_2487 nbt = getNbt(stack);
        nbt.method_10556(CUBIC_DESTRUCTION_KEY, value);
        setNbt(stack, nbt);
    }

    public static void setMultiplier(class_1799 stack, boolean value) {
        class_2487 nbt = getNbt(stack);
        nbt.method_10556(MULTIPLIER_KEY, value);
        setNbt(stack, nbt);
    }

    /**
     * On a stack with no component, the getter yields true and the setter writes false, creating
     * the component with that single key.
     */
    public static void toggleInstantSmelt(class_1799 stack) {
        setInstantSmelt(stack, !getInstantSmelt(stack));
    }

    public static void toggleCubicDestruction(class_1799 stack) {
        setCubicDestruction(stack, !getCubicDestruction(stack));
    }

    public static void toggleMultiplier(class_1799 stack) {
        setMultiplier(stack, !getMultiplier(stack));
    }

    /**
     * Returns null for any block not listed in SMELT_MAP.
     */
    public static class_1792 getSmeltedItem(class_2248 block) {
        return SMELT_MAP.get(block);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // Displaying the tooltip can therefore add the component to a stack that lacked it.
        initializeNbt(stack);

        textConsumer.accept(class_2561.method_43470("§5§l✦ THE FINAL FORM ✦").method_27692(class_124.field_1067));
        textConsumer.accept(class_2561.method_43470(""));

        boolean smelt = getInstantSmelt(stack);
        boolean cubic = getCubicDestruction(stack);
        boolean mult = getMultiplier(stack);

        textConsumer.accept(class_2561.method_43470("§6Limiters:"));
        // The bracketed letters match the client's default key bindings for toggle types 0, 1 and
        // 2, in that order.
        textConsumer.accept(class_2561.method_43470("  [L] Alchemist's Bypass: " + (smelt ? "§aON" : "§cOFF")));
        textConsumer.accept(class_2561.method_43470("  ['] Void Anchor: " + (cubic ? "§aON" : "§cOFF")));
        textConsumer.accept(class_2561.method_43470("  [J] Divine Equalizer: " + (mult ? "§aON" : "§cOFF")));

        textConsumer.accept(class_2561.method_43470(""));
        textConsumer.accept(class_2561.method_43470("§7Left-click: Destroy blocks").method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43470("§7Right-click: Till/Strip/Path").method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43470("§8∞ Infinite Durability").method_27692(class_124.field_1063));
    }
}
