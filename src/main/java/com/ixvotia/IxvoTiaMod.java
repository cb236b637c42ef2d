/*
 * Adds a server command, repair, that resets item damage for the player who runs it, gated at
 * permission level 2. The bare form repairs only the main-hand item, and repair all walks every
 * inventory slot. Each handler returns its number of repaired items as the command result, and
 * both fail if the source is not a player.
 */
package com.ixvotia;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@Mod(IxvoTiaMod.MOD_ID)
public final class IxvoTiaMod {

    public static final String MOD_ID = "ixvotia";

    @EventBusSubscriber(modid = MOD_ID)
    public static final class CommandsHandler {
        private CommandsHandler() {
        }

        @SubscribeEvent
        public static void registerCommands(final RegisterCommandsEvent event) {
            // The permission check sits on the root literal, so the all child is gated too,
            // because it is only reachable through the root.
            event.getDispatcher().register(
                    Commands.literal("repair")
                            .requires(source -> source.hasPermission(2))
                            .executes(context -> repairHeld(context.getSource()))
                            .then(
                                    Commands.literal("all")
                                            .executes(context -> repairAll(context.getSource()))
                            )
            );
        }

        /**
         * Returns 1 on success and 0 on either refusal, and throws if the source is not a player.
         */
        private static int repairHeld(final CommandSourceStack source) throws CommandSyntaxException {
            final ServerPlayer player = source.getPlayerOrException();
            final ItemStack heldItem = player.getMainHandItem();

            // Non-damageable items are tested first, so they get their own message instead of the
            // already-repaired one.
            if (!heldItem.isDamageableItem()) {
                source.sendFailure(Component.literal("The item in your main hand cannot be repaired."));
                return 0;
            }

            if (!heldItem.isDamaged()) {
                source.sendFailure(Component.literal("The item in your main hand is already fully repaired."));
                return 0;
            }

            // A damage value of 0 means fully repaired, and the change applies to the stack the
            // player is holding.
            heldItem.setDamageValue(0);
            source.sendSuccess(() -> Component.literal("Repaired the item in your main hand."), false);
            return 1;
        }

        private static int repairAll(final CommandSourceStack source) throws CommandSyntaxException {
            final ServerPlayer player = source.getPlayerOrException();
            int repaired = 0;

            for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
                ItemStack stack = player.getInventory().getItem(slot);
                if (!stack.isDamageableItem() || !stack.isDamaged()) {
                    continue;
                }

                stack.setDamageValue(0);
                repaired++;
            }

            // This effectively final copy lets the message lambdas capture the count.
            final int count = repaired;
            if (count == 0) {
                source.sendSuccess(() -> Component.literal("No damaged items were found in your inventory."), false);
            } else {
                // For example, a count of 1 gives "Repaired 1 item." and a count of 3 gives
                // "Repaired 3 items."
                source.sendSuccess(() -> Component.literal("Repaired " + count + (count == 1 ? " item." : " items.")), false);
            }

            // The result is 0 when nothing was damaged, even though a success message was sent.
            return count;
        }
    }
}
