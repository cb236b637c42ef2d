// Minecraft's CommandSourceStack under its Fabric name: a view of its stand-in.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.commands.CommandSourceStack;

public record class_2168(CommandSourceStack source) {
    public boolean method_9259(int level) {
        return source.hasPermission(level);
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        return new class_3222(source.getPlayerOrException());
    }

    public void method_9213(class_2561 message) {
        source.sendFailure(message.component());
    }

    public void method_9226(Supplier<class_2561> message, boolean broadcastToAdmins) {
        source.sendSuccess(() -> message.get().component(), broadcastToAdmins);
    }
}
