/*
 * Handles the aasload command. At registration it adds the command, with an optional greedy
 * argument string. When run, it collects the source's level, position and whitespace-separated
 * arguments and passes them to AASLoadCommandExecutedProcedure.execute.
 */
package net.renbenix.albertsadditionalstructures.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Arrays;
import java.util.HashMap;

import net.renbenix.albertsadditionalstructures.procedures.AASLoadCommandExecutedProcedure;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AASLoadCommand {
	@SubscribeEvent
	public static void registerCommands(RegisterCommandsEvent event) {
		// The bare command and the form with the greedy "arguments" string both reach execute, so
		// execute reparses the raw input itself instead of reading the argument.
		event.getDispatcher().register(Commands.m_82127_("aasload").requires(s -> s.m_6761_(4)).then(Commands.m_82129_("arguments", StringArgumentType.greedyString()).executes(AASLoadCommand::execute)).executes(AASLoadCommand::execute));
	}

	private static int execute(CommandContext<CommandSourceStack> ctx) {
		ServerLevel world = ctx.getSource().m_81372_();
		double x = ctx.getSource().m_81371_().m_7096_();
		double y = ctx.getSource().m_81371_().m_7098_();
		double z = ctx.getSource().m_81371_().m_7094_();
		Entity entity = ctx.getSource().m_81373_();
		if (entity == null)
			entity = FakePlayerFactory.getMinecraft(world);
		HashMap<String, String> cmdparams = new HashMap<>();
		// A one-element array lets the lambda below increment the counter, because captured locals
		// must be effectively final.
		int index[] = new int[1];
		index[0] = -1;
		// The counter starts at -1, so the command name itself is skipped. For input "aasload a b"
		// the map becomes {"0"="a", "1"="b"}, and a bare "aasload" yields an empty map.
		Arrays.stream(ctx.getInput().split("\\s+")).forEach(param -> {
			if (index[0] >= 0)
				cmdparams.put(Integer.toString(index[0]), param);
			index[0]++;
		});
		AASLoadCommandExecutedProcedure.execute(world, x, y, z, cmdparams);
		return 0;
	}
}
