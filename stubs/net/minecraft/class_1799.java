// Minecraft's ItemStack under its Fabric name: a view of its stand-in.
package net.minecraft;

import net.minecraft.world.item.ItemStack;

public record class_1799(ItemStack stack) {
    public boolean method_7963() {
        return stack.isDamageableItem();
    }

    public boolean method_7986() {
        return stack.isDamaged();
    }

    public void method_7974(int damage) {
        stack.setDamageValue(damage);
    }
}
