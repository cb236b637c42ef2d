// Minecraft's Component under its Fabric name: a view of its stand-in.
package net.minecraft;

import net.minecraft.network.chat.Component;

public record class_2561(Component component) {
    public static class_2561 method_43470(String text) {
        return new class_2561(Component.literal(text));
    }
}
