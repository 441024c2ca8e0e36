/*
 * Registers the aasload command and turns each run of it into a dependency map for
 * AASLoadCommandExecutedProcedure. The registration handler wires both the bare command and the
 * form with trailing text to the same execute method. Execute gathers the source's world and
 * position, splits the typed input into numbered parameters, and hands everything over in one map.
 */
package net.renbenix.albertsadditionalstructures.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.Arrays;
import java.util.HashMap;

import net.renbenix.albertsadditionalstructures.procedures.AASLoadCommandExecutedProcedure;
import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.Entity;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AASLoadCommand {
	/**
	 * Runs when the command dispatcher is built. The source predicate is given 4, and both
	 * branches return 0 whatever execute returns.
	 */
	@SubscribeEvent
	public static void registerCommands(RegisterCommandsEvent event) {
		event.getDispatcher().register(
			LiteralArgumentBuilder.<CommandSource>literal("aasload").requires(s -> s.func_197034_c(4))
				.then(Commands.func_197056_a("arguments", StringArgumentType.greedyString())
				.executes(arguments -> {
					execute(arguments);
					return 0;
				})
			)
			.executes(arguments -> {
				execute(arguments);
				return 0;
				})
		);
	}

	private static int execute(CommandContext<CommandSource> ctx) {
		ServerWorld world = ctx.getSource().func_197023_e();
		double x = ctx.getSource().func_197036_d().func_82615_a();
		double y = ctx.getSource().func_197036_d().func_82617_b();
		double z = ctx.getSource().func_197036_d().func_82616_c();
		Entity entity = ctx.getSource().func_197022_f();
		// A source with no entity is given a fake player from FakePlayerFactory so that entity is
		// never null past this point.
		if (entity == null) {
			entity = FakePlayerFactory.getMinecraft(world);
		}
		HashMap<String, String> cmdparams = new HashMap<>();
		int[] index = {-1};
		// Splits the whole typed input on runs of whitespace and skips the first token, the
		// command literal, by starting the counter at -1. The counter lives in a one-element array
		// because the lambda can only capture effectively final locals. For example, "aasload
		// market 2" yields {"0": "market", "1": "2"}.
		Arrays.stream(ctx.getInput().split("\\s+")).forEach(param -> {
			if (index[0] >= 0) {
				cmdparams.put(Integer.toString(index[0]), param);
			}
			index[0]++;
		});
		{
			// Entries are keyed by plain strings, and the procedures shown here look up "world" by
			// that exact key.
			HashMap<String, Object> dependencies = new HashMap<>();
			dependencies.put("world", world);
			dependencies.put("x", x);
			dependencies.put("y", y);
			dependencies.put("z", z);
			dependencies.put("cmdparams", cmdparams);
			AASLoadCommandExecutedProcedure.executeProcedure(dependencies);
		}
		return 0;
	}
}
