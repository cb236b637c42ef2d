// Stand-in for Minecraft's ItemStack, durability only.
package net.minecraft.world.item;

public final class ItemStack {
    private final int maxDamage;
    private int damage;

    public ItemStack(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    public boolean isDamageableItem() {
        return maxDamage > 0;
    }

    public boolean isDamaged() {
        return isDamageableItem() && damage > 0;
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        // Stored unclamped; Minecraft keeps damage at zero or above.
        this.damage = damage;
    }
}
