// Example server, the game's part: starts the mod as a loader does and runs a player's commands.
// Arguments: LOADER PERMISSION_LEVEL SLOT=DAMAGE/MAX_DAMAGE...; each line on standard input is a command.
package example;

import com.ixvotia.IxvoTiaFabric;
import com.ixvotia.IxvoTiaForge;
import com.ixvotia.IxvoTiaMod;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.lang.reflect.Method;
import java.util.Scanner;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public final class ExampleServer {
    public interface Runner {
        int run(String line, CommandSourceStack source) throws CommandSyntaxException;
    }

    public static Runner start(String loader) throws Exception {
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        switch (loader) {
            case "forge" -> {
                new IxvoTiaForge();
                Object event = new net.minecraftforge.event.RegisterCommandsEvent(dispatcher);
                for (Class<?> type : IxvoTiaForge.class.getClasses()) {
                    for (Method method : type.getMethods()) {
                        if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)
                                && method.isAnnotationPresent(SubscribeEvent.class)) {
                            // Every public static @SubscribeEvent method of a public nested
                            // @EventBusSubscriber class gets this event directly; Forge instead
                            // registers such classes on an event bus, which passes each method
                            // only events of its parameter type.
                            method.invoke(null, event);
                        }
                    }
                }
            }
            case "neoforge" -> {
                new IxvoTiaMod();
                IEventBus bus = BusBuilder.builder().build();
                bus.register(IxvoTiaMod.CommandsHandler.class);
                bus.post(new net.neoforged.neoforge.event.RegisterCommandsEvent(dispatcher));
            }
            case "fabric" -> {
                new IxvoTiaFabric().onInitialize();
                CommandDispatcher<class_2168> fabricDispatcher = new CommandDispatcher<>();
                for (CommandRegistrationCallback listener : CommandRegistrationCallback.EVENT) {
                    // Both trailing arguments are null here, where Fabric API passes registry
                    // access and the registration environment.
                    listener.register(fabricDispatcher, null, null);
                }
                return (line, source) -> fabricDispatcher.execute(line, new class_2168(source));
            }
            default -> throw new IllegalArgumentException("Unknown loader: " + loader);
        }
        return dispatcher::execute;
    }

    public static void main(String[] args) throws Exception {
        Runner runner = start(args[0]);
        ServerPlayer player = new ServerPlayer();
        int[] slots = new int[args.length - 2];
        for (int i = 0; i < slots.length; i++) {
            String[] item = args[i + 2].split("[=/]");
            ItemStack stack = new ItemStack(Integer.parseInt(item[2]));
            stack.setDamageValue(Integer.parseInt(item[1]));
            slots[i] = Integer.parseInt(item[0]);
            player.getInventory().setItem(slots[i], stack);
        }
        CommandSourceStack source = new CommandSourceStack(player, Integer.parseInt(args[1]), System.out::println);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            try {
                System.out.println("result: " + runner.run(in.nextLine().replaceFirst("^/", ""), source));
            } catch (CommandSyntaxException e) {
                System.out.println("refused: " + e.getMessage());
            }
            for (int slot : slots) {
                System.out.println("slot " + slot + " damage: " + player.getInventory().getItem(slot).getDamageValue());
            }
        }
    }
}
