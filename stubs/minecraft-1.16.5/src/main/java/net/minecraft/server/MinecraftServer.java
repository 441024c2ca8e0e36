// Stand-in for the host: a dedicated server with the overworld. Starting it loads the mods from
// their mods.toml and posts RegisterCommandsEvent with a dispatcher that also holds the game's
// own gamerule command.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.command.CommandSource;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.GameRules;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

public class MinecraftServer {
	private final GameRules gameRules = new GameRules();
	private final ServerWorld overworld = new ServerWorld(() -> gameRules);
	private final PlayerList playerList = new PlayerList();
	private final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();

	public MinecraftServer() throws Exception {
		ServerLifecycleHooks.handleServerAboutToStart(this);
		ModLoader.loadMods();
		registerGameRuleCommand();
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
	}

	public PlayerList func_184103_al() {
		return playerList;
	}

	public ServerWorld getOverworld() {
		return overworld;
	}

	public GameRules getGameRules() {
		return gameRules;
	}

	public CommandDispatcher<CommandSource> getDispatcher() {
		return dispatcher;
	}

	/** The console: permission level 4, no entity, at the world spawn. */
	public CommandSource createCommandSource() {
		// A fixed spot; the game puts the console at the overworld's spawn point.
		return new CommandSource(overworld, new Vector3d(0, 64, 0), 4, null);
	}

	/** Runs one console line; a line the dispatcher refuses prints its error. */
	public void handleConsoleInput(String line) {
		System.out.println("> " + line);
		try {
			dispatcher.execute(line, createCommandSource());
		} catch (CommandSyntaxException e) {
			System.out.println(e.getMessage());
		}
	}

	@SuppressWarnings("unchecked")
	private void registerGameRuleCommand() {
		LiteralArgumentBuilder<CommandSource> command = LiteralArgumentBuilder.<CommandSource>literal("gamerule").requires(s -> s.func_197034_c(2));
		for (GameRules.RuleKey<?> key : GameRules.getKeys()) {
			// Every rule is read as a boolean one; the game's command also handles integer rules.
			GameRules.BooleanValue value = gameRules.get((GameRules.RuleKey<GameRules.BooleanValue>) key);
			command.then(LiteralArgumentBuilder.<CommandSource>literal(key.getName()).executes(ctx -> {
				System.out.println("Gamerule " + key.getName() + " is currently set to: " + value.get());
				return 1;
			}).then(RequiredArgumentBuilder.<CommandSource, Boolean>argument("value", BoolArgumentType.bool()).executes(ctx -> {
				value.set(BoolArgumentType.getBool(ctx, "value"));
				System.out.println("Gamerule " + key.getName() + " is now set to: " + value.get());
				return 1;
			})));
		}
		dispatcher.register(command);
	}
}
