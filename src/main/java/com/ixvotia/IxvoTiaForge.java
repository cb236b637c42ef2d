/*
 * Adds a server command, "repair", that sets the damage of tools and armour back to zero; only
 * sources with permission level 2 can run it. The Forge event bus calls the nested handler's
 * public registerCommands when commands are registered, and it hands the dispatcher to a private
 * overload that builds the command tree. Plain "repair" works on the main-hand item; "repair all"
 * goes through every inventory slot. Each path needs a player source and returns the number of
 * items it repaired.
 */
package com.ixvotia;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod(IxvoTiaForge.MOD_ID)
public final class IxvoTiaForge {
    public static final String MOD_ID = "ixvotia";

    public IxvoTiaForge() {
    }

    @Mod.EventBusSubscriber(modid = IxvoTiaForge.MOD_ID)
    public static final class CommandsHandler {
        private CommandsHandler() {}

        @SubscribeEvent
        public static void registerCommands(RegisterCommandsEvent event) {
            registerCommands(event.getDispatcher());
        }

        private static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
            // The permission check sits on the root literal, so it also covers the "all" child.
            dispatcher.register(
                Commands.literal("repair")
                    .requires(source -> source.hasPermission(2))
                    .executes(context -> repairHeld(context.getSource()))
                    .then(
                        Commands.literal("all")
                            .executes(context -> repairAll(context.getSource()))
                    )
            );
        }

        private static int repairHeld(CommandSourceStack source) throws CommandSyntaxException {
            // A source that is not a player, such as the server console, makes this throw, and the
            // command fails.
            ServerPlayer player = source.getPlayerOrException();
            ItemStack heldItem = player.getMainHandItem();
            // Items that cannot take damage are checked first, so they get their own message
            // instead of being reported as fully repaired.
            if (!heldItem.isDamageableItem()) {
                source.sendFailure(Component.literal("The item in your main hand cannot be repaired."));
                return 0;
            }

            if (!heldItem.isDamaged()) {
                source.sendFailure(Component.literal("The item in your main hand is already fully repaired."));
                return 0;
            }

            // The main-hand stack is the player's own item, so setting its damage repairs it in
            // place.
            heldItem.setDamageValue(0);
            source.sendSuccess(() -> Component.literal("Repaired the item in your main hand."), false);
            return 1;
        }

        private static int repairAll(CommandSourceStack source) throws CommandSyntaxException {
            ServerPlayer player = source.getPlayerOrException();
            int repaired = 0;
            for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
                ItemStack stack = player.getInventory().getItem(slot);
                if (!stack.isDamageableItem() || !stack.isDamaged()) {
                    continue;
                }

                stack.setDamageValue(0);
                repaired++;
            }

            // The lambda needs an effectively final copy, because repaired changes inside the
            // loop.
            int count = repaired;
            source.sendSuccess(() -> count == 0
                ? Component.literal("No damaged items were found in your inventory.")
                : Component.literal("Repaired " + count + (count == 1 ? " item." : " items.")), false);
            // For example, with three damaged tools this returns 3. With none, the success message
            // still goes out, but the result is 0.
            return repaired;
        }
    }
}
