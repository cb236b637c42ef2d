/*
 * Registers a repair command with an all subcommand, both behind one requires check. The bare form
 * changes the main-hand stack and returns 1, or sends an error and returns 0. The all form walks
 * every inventory slot, repairs each stack that passes both checks and returns how many it
 * changed. Both forms repair by passing 0 to method_7974.
 */
package com.ixvotia;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class IxvoTiaFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // The requires predicate is on the parent node, so the all child is gated by it too;
        // Brigadier takes the int each executes lambda returns as the command result.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                class_2170.method_9247("repair")
                    .requires(source -> source.method_9259(2))
                    .executes(context -> repairHeld(context.getSource()))
                    .then(class_2170.method_9247("all")
                        .executes(context -> repairAll(context.getSource())))
            )
        );
    }

    private static int repairHeld(class_2168 source) throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        class_1799 heldItem = player.method_6047();

        // Both checks run before any change, so a rejected stack is left untouched.
        if (!heldItem.method_7963()) {
            source.method_9213(class_2561.method_43470("The item in your main hand cannot be repaired."));
            return 0;
        }

        if (!heldItem.method_7986()) {
            source.method_9213(class_2561.method_43470("The item in your main hand is already fully repaired."));
            return 0;
        }

        heldItem.method_7974(0);
        source.method_9226(() -> class_2561.method_43470("Repaired the item in your main hand."), false);
        return 1;
    }

    private static int repairAll(class_2168 source) throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        int repaired = 0;

        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            // A slot is changed and counted only when both checks pass, so undamaged or
            // unrepairable stacks leave repaired as it was.
            if (stack.method_7963() && stack.method_7986()) {
                stack.method_7974(0);
                repaired++;
            }
        }

        // The lambda can only capture an effectively final local, hence the copy; for example,
        // three repairs send Repaired 3 items. and return 3.
        int count = repaired;
        source.method_9226(() -> count == 0
            ? class_2561.method_43470("No damaged items were found in your inventory.")
            : class_2561.method_43470("Repaired " + count + (count == 1 ? " item." : " items.")), false);
        return count;
    }
}
