// Stand-in for Minecraft's CommandSourceStack; a null player is the console. Messages go to out, failures marked.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer player, int permissionLevel, Consumer<String> out) {
    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required");
        }
        return player;
    }

    public void sendFailure(Component message) {
        out.accept("failure: " + message.getString());
    }

    /**
     * broadcastToAdmins is ignored; Minecraft also relays such messages to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        out.accept(message.get().getString());
    }
}
