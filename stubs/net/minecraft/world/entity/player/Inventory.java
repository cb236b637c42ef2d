// Stand-in for Minecraft's Inventory: 36 main slots, 4 armour slots, the offhand.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public final class Inventory {
    private final ItemStack[] items = new ItemStack[41];
    public int selected;

    public Inventory() {
        // Empty slots each get a new undamageable stack; Minecraft fills them with
        // ItemStack.EMPTY.
        Arrays.setAll(items, slot -> new ItemStack(0));
    }

    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }
}
