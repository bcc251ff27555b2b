/*
 * Intercepts the block after-break hook when the tool is a TheSingularityCatalystItem and, on the
 * server, takes over the break's drops. The tool's flags choose between handling just the broken
 * block or an 11×11×11 cube around it. Each affected block's loot may be swapped for a smelted
 * item and multiplied by ten, then goes straight into the player's inventory in chunks no larger
 * than the item's max stack size. A static flag marks the cube sweep so the blocks it clears do
 * not start nested sweeps.
 */
package lorrivan.mixin;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import lorrivan.item.TheSingularityCatalystItem;

@Mixin(class_2248.class)
public class CatalystBlockBreakMixin {

    /**
     * The injection is at the head and cancellable; each branch that handles the break cancels, so
     * the hooked method's own drop handling does not also run and items are not given twice.
     */
    @Inject(method = "method_9556", at = @At("HEAD"), cancellable = true)
    private void singularity$onBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool, CallbackInfo ci) {
        // Any other tool returns at once and the break proceeds normally.
        if (!(tool.method_7909() instanceof TheSingularityCatalystItem)) return;
        
        // Blocks broken by the cubic sweep itself must not trigger another sweep
        if (singularity$isProcessingCubic) return;

        // The two patterns bind the server-typed world and player that the drop helpers need; if
        // the world is client-side or either type does not match, nothing is cancelled.
        if (!world.field_9236 && world instanceof class_3218 serverWorld && player instanceof class_3222 serverPlayer) {
            
            // This runs before the three getters so that they read initialized flag values from
            // the tool stack.
            TheSingularityCatalystItem.initializeNbt(tool);
            
            boolean cubicMode = TheSingularityCatalystItem.getCubicDestruction(tool);
            boolean instantSmelt = TheSingularityCatalystItem.getInstantSmelt(tool);
            boolean multiplier = TheSingularityCatalystItem.getMultiplier(tool);

            // The sound is looked up by id on every break and played only when the registry
            // returns a value, once per break even in cube mode.
            class_3414 customSound = class_7923.field_41172.method_63535(class_2960.method_60655("the-singularity-catalyst-vwg7b4tu", "singularity_cubic_blast"));
            if (customSound != null) {
                world.method_8396(null, pos, customSound, class_3419.field_15245, 0.5f, 1.0f);
            }

            if (cubicMode) {
                // The flag is set before the loop and cleared in finally, so an exception while
                // clearing blocks cannot leave every later catalyst break returning early.
                singularity$isProcessingCubic = true;
                // Offsets run from -5 to 5 on each axis, so 11 × 11 × 11 = 1331 positions are
                // visited, the origin included.
                int radius = 5;
                try {
                    for (int x = -radius; x <= radius; x++) {
                        for (int y = -radius; y <= radius; y++) {
                            for (int z = -radius; z <= radius; z++) {
                                class_2338 targetPos = pos.method_10069(x, y, z);
                                // The broken block is already removed from the world, so the origin
                                // uses the state and block entity afterBreak receives.
                                class_2680 targetState = (x == 0 && y == 0 && z == 0) ? state : world.method_8320(targetPos);
                                
                                // Air is skipped, and one block type is skipped everywhere except
                                // at the origin, where the player has already broken it.
                                if (!targetState.method_26215() && (targetState.method_26204() != class_2246.field_9987 || (x==0 && y==0 && z==0))) {
                                    // The origin passes the block entity afterBreak received;
                                    // every other position reads its current one from the world
                                    // before that block is replaced.
                                    singularity$processBlockDrop(serverWorld, serverPlayer, targetPos, targetState,
                                            (x == 0 && y == 0 && z == 0) ? blockEntity : world.method_8321(targetPos), tool, instantSmelt, multiplier);
                                    // Replacement comes only after the drop call, which has
                                    // already read the block entity at this position; flag 3
                                    // notifies neighbours and sends the change to clients.
                                    world.method_8652(targetPos, class_2246.field_10124.method_9564(), 3);
                                }
                            }
                        }
                    }
                } finally {
                    singularity$isProcessingCubic = false;
                }
                ci.cancel();
            } else {
                // Without cube mode, only the origin block's drops are redirected.
                singularity$processBlockDrop(serverWorld, serverPlayer, pos, state, blockEntity, tool, instantSmelt, multiplier);
                ci.cancel();
            }
        }
    }

    @Unique
    private void singularity$processBlockDrop(class_3218 world, class_3222 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool, boolean instantSmelt, boolean multiplier) {
        // The block is kept for the smelting lookup, which maps from the broken block rather than
        // from each dropped item.
        class_2248 block = state.method_26204();
        List<class_1799> drops = class_2248.method_9609(state, world, pos, blockEntity, player, tool);
        
        for (class_1799 drop : drops) {
            // The copy leaves the loot list's stacks untouched while counts change.
            class_1799 processedDrop = drop.method_7972();
            if (instantSmelt) {
                class_1792 smeltedItem = TheSingularityCatalystItem.getSmeltedItem(block);
                if (smeltedItem != null) {
                    // The smelted stack keeps the drop's count: a drop of 3 becomes 3 smelted
                    // items.
                    processedDrop = new class_1799(smeltedItem, drop.method_7947());
                }
            }
            
            if (multiplier) {
                // A count of 64 becomes 640, which may exceed the item's stack limit; the give
                // helper splits it.
                processedDrop.method_7939(processedDrop.method_7947() * 10);
            }
            
            singularity$giveItemsToPlayer(player, processedDrop);
        }

        // Fall back to the block's own item when the loot table yields nothing
        if (drops.isEmpty() && !state.method_26215()) {
             class_1792 blockItem = block.method_8389();
             // Blocks whose item form is field_8162 give nothing here.
             if (blockItem != null && blockItem != class_1802.field_8162) {
                 class_1799 blockDrop = new class_1799(blockItem);
                 if (instantSmelt) {
                     class_1792 smeltedItem = TheSingularityCatalystItem.getSmeltedItem(block);
                     if (smeltedItem != null) {
                         blockDrop = new class_1799(smeltedItem);
                     }
                 }
                 if (multiplier) {
                    blockDrop.method_7939(blockDrop.method_7947() * 10);
                 }
                 singularity$giveItemsToPlayer(player, blockDrop);
             }
        }
    }

    @Unique
    private void singularity$giveItemsToPlayer(class_3222 player, class_1799 stack) {
        // The total is split into chunks no larger than the max stack size: 640 with a limit of 64
        // gives ten chunks, and 30 gives one chunk of 30.
        int count = stack.method_7947();
        int maxStack = stack.method_7914();
        while (count > 0) {
            int amount = Math.min(count, maxStack);
            class_1799 toGive = stack.method_7972();
            toGive.method_7939(amount);
            // When insertion reports failure, the chunk is dropped at the player instead, and the
            // loop advances by amount either way.
            if (!player.method_7270(toGive)) {
                player.method_7328(toGive, false);
            }
            count -= amount;
        }
    }

    /**
     * The field is static, so one flag is shared by every block and world rather than kept per
     * instance; it stays set only for the duration of one cube sweep.
     */
    @Unique
    private static boolean singularity$isProcessingCubic = false;
}
