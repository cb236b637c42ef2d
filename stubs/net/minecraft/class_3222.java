// Minecraft's ServerPlayer under its Fabric name: a view of its stand-in.
package net.minecraft;

import net.minecraft.server.level.ServerPlayer;

public record class_3222(ServerPlayer player) {
    public class_1799 method_6047() {
        return new class_1799(player.getMainHandItem());
    }

    public class_1661 method_31548() {
        return new class_1661(player.getInventory());
    }
}
