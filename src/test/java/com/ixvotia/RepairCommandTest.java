/*
 * Drives the repair command through ExampleServer's forge, neoforge and fabric startups against
 * one player whose slots the tests fill. Every message the source sends lands in said, so each
 * test checks the returned count, the messages in order and the damage left on each stack.
 */
package com.ixvotia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import example.ExampleServer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class RepairCommandTest {
    private final List<String> said = new ArrayList<>();
    private final ServerPlayer player = new ServerPlayer();

    /**
     * Returns the placed stack so a test can read or reset its damage later.
     */
    private ItemStack put(int slot, int damage, int maxDamage) {
        ItemStack stack = new ItemStack(maxDamage);
        stack.setDamageValue(damage);
        player.getInventory().setItem(slot, stack);
        return stack;
    }

    private int run(String loader, String line, ServerPlayer as, int permissionLevel) throws Exception {
        return ExampleServer.start(loader).run(line, new CommandSourceStack(as, permissionLevel, said::add));
    }

    @ParameterizedTest
    @ValueSource(strings = {"forge", "neoforge", "fabric"})
    void repairRestoresOnlyTheHeldItem(String loader) throws Exception {
        // Slot 0 is the main hand because Inventory.selected starts at 0.
        ItemStack held = put(0, 100, 250);
        ItemStack other = put(1, 5, 50);
        assertEquals(1, run(loader, "repair", player, 2));
        assertEquals(List.of("Repaired the item in your main hand."), said);
        assertEquals(List.of(0, 5), List.of(held.getDamageValue(), other.getDamageValue()));
    }

    @ParameterizedTest
    @ValueSource(strings = {"forge", "neoforge", "fabric"})
    void repairAllRestoresEveryDamagedSlotAndCountsThem(String loader) throws Exception {
        // Slots 10, 38 and 40 are main, armour and offhand; undamaged slot 1 is not counted,
        // giving 3.
        ItemStack main = put(10, 7, 100);
        ItemStack armour = put(38, 20, 300);
        ItemStack offhand = put(40, 1, 30);
        put(1, 0, 60);
        assertEquals(3, run(loader, "repair all", player, 2));
        assertEquals(List.of(0, 0, 0), List.of(main.getDamageValue(), armour.getDamageValue(), offhand.getDamageValue()));
        // Only the offhand is damaged again, so the next run counts 1 and the one after finds
        // none.
        offhand.setDamageValue(4);
        assertEquals(1, run(loader, "repair all", player, 2));
        assertEquals(0, run(loader, "repair all", player, 2));
        assertEquals(List.of("Repaired 3 items.", "Repaired 1 item.", "No damaged items were found in your inventory."), said);
    }

    @ParameterizedTest
    @ValueSource(strings = {"forge", "neoforge", "fabric"})
    void refusesOnEveryErrorPath(String loader) throws Exception {
        // Maximum damage 0 makes the stack undamageable; these failures return 0 through
        // sendFailure, not an exception.
        put(0, 0, 0);
        assertEquals(0, run(loader, "repair", player, 2));
        ItemStack held = put(0, 0, 250);
        assertEquals(0, run(loader, "repair", player, 2));
        assertEquals(List.of("failure: The item in your main hand cannot be repaired.",
            "failure: The item in your main hand is already fully repaired."), said);
        held.setDamageValue(9);
        // Level 1 is refused by exception, and damage 9 staying shows nothing was repaired.
        assertThrows(CommandSyntaxException.class, () -> run(loader, "repair", player, 1));
        assertEquals(9, held.getDamageValue());
        // A null player stands for the console, refused even at level 4.
        assertThrows(CommandSyntaxException.class, () -> run(loader, "repair all", null, 4));
    }
}
