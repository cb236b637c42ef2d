// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public final class ServerPlayer {
    private final Inventory inventory = new Inventory();

    public ItemStack getMainHandItem() {
        return inventory.getItem(inventory.selected);
    }

    public Inventory getInventory() {
        return inventory;
    }
}
