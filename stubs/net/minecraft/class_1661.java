// Minecraft's Inventory under its Fabric name: a view of its stand-in.
package net.minecraft;

import net.minecraft.world.entity.player.Inventory;

public record class_1661(Inventory inventory) {
    public int method_5439() {
        return inventory.getContainerSize();
    }

    public class_1799 method_5438(int slot) {
        return new class_1799(inventory.getItem(slot));
    }
}
