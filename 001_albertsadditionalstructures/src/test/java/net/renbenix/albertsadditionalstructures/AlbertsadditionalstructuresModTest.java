/*
 * Each test gets a new server and sends command lines through its dispatcher, either as the
 * default command source or as a hand-built sender. It then checks what the overworld recorded as
 * placements, what func_184103_al collected as broadcast messages, or what reached System.out.
 * Some tests call the procedures directly with a map holding just the world, bypassing the
 * command. Gamerule changes and placements live on the server, so a fresh one per test keeps each
 * test's expectations independent of the others.
 */
package net.renbenix.albertsadditionalstructures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.command.CommandSource;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.GameRules;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.ModLoader;
import net.renbenix.albertsadditionalstructures.procedures.AASGenAdditionalConditionProcedure;
import net.renbenix.albertsadditionalstructures.procedures.MarketBuilderProcedure;
import net.renbenix.albertsadditionalstructures.world.GenAASStructuresGameRule;

/** Runs the mod the way the game does: a stand-in server loads it from mods.toml and dispatches commands. */
class AlbertsadditionalstructuresModTest {
	private MinecraftServer server;

	@BeforeEach
	void startServer() throws Exception {
		server = new MinecraftServer();
	}

	private void run(String line) throws CommandSyntaxException {
		// The default source must pass the command's permission check, since tests call run and
		// expect no exception.
		server.getDispatcher().execute(line, server.createCommandSource());
	}

	private List<ServerWorld.Placement> placements() {
		return server.getOverworld().getPlacements();
	}

	private interface Action {
		void run() throws Exception;
	}

	/**
	 * Swaps System.out for a buffer while the action runs and restores it in finally, so a failing
	 * action cannot leave the stream redirected. The warning test relies on the mod's logger
	 * writing to this stream.
	 */
	private static String stdout(Action action) throws Exception {
		PrintStream original = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			action.run();
		} finally {
			System.setOut(original);
		}
		return out.toString();
	}

	@Test
	void loadingConstructsTheModAndRegistersItsRuleAndCommand() throws Exception {
		assertTrue(ModLoader.getMod("albertsadditionalstructures") instanceof AlbertsadditionalstructuresMod);
		assertTrue(GameRules.getKeys().contains(GenAASStructuresGameRule.gamerule));
		assertEquals("genAASStructures", GenAASStructuresGameRule.gamerule.getName());
		assertTrue(server.getGameRules().func_223586_b(GenAASStructuresGameRule.gamerule));
		// A bare aasload only has to finish without an exception here; placement is not checked.
		run("aasload");
	}

	@Test
	void aasloadPlacesTheFirstWordsTemplateAtTheSender() throws Exception {
		// Level 4 passes the command's requirement, which the refusal test shows level 2 does not.
		CommandSource sender = new CommandSource(server.getOverworld(), new Vector3d(10.7, 64, -3.2), 4, null);
		server.getDispatcher().execute("aasload marketpath1 fountain1", sender);
		assertEquals(1, placements().size());
		ServerWorld.Placement placement = placements().get(0);
		assertEquals(new ResourceLocation("albertsadditionalstructures", "marketpath1"), placement.template);
		// Each coordinate is floored: 10.7 becomes 10 and -3.2 becomes -4, while 64 stays.
		assertEquals(new BlockPos(10, 64, -4), placement.pos);
		assertEquals(Rotation.NONE, placement.rotation);
		assertEquals(Mirror.NONE, placement.mirror);
	}

	@Test
	void aasloadIsRefusedBelowPermissionLevelFour() {
		CommandSource sender = new CommandSource(server.getOverworld(), new Vector3d(0, 64, 0), 2, null);
		// The dispatcher skips nodes whose requirement the source fails, so the line matches
		// nothing and throws before any placement is made.
		assertThrows(CommandSyntaxException.class, () -> server.getDispatcher().execute("aasload marketpath1", sender));
		assertTrue(placements().isEmpty());
	}

	@Test
	void aasloadWithoutAKnownTemplateNamePlacesNothing() throws Exception {
		run("aasload");
		run("aasload nosuchthing");
		assertTrue(placements().isEmpty());
	}

	@Test
	void conditionReportsGeneratingWhileTheRuleIsOn() throws Exception {
		assertTrue(stdout(() -> run("aasload fountain1")).contains("generating"));
		// The broadcast appears only when the rule is off, so the message list stays empty here.
		assertTrue(server.func_184103_al().getMessages().isEmpty());
	}

	@Test
	void withTheRuleOffTheRefusalIsBroadcastAndNothingIsPlaced() throws Exception {
		// Turns the rule off through the game's own gamerule command before the procedure runs.
		run("gamerule genAASStructures false");
		String out = stdout(() -> run("aasload marketpath1"));
		assertEquals(Collections.singletonList("Tried to generate AAS structure but gamerule is set to false"), server.func_184103_al().getMessages());
		assertTrue(!out.contains("generating"));
		assertTrue(placements().isEmpty());
	}

	@Test
	void conditionWithoutAWorldLogsItsWarning() throws Exception {
		// An empty map lacks the world key, so the condition logs its warning and returns.
		String out = stdout(() -> AASGenAdditionalConditionProcedure.executeProcedure(new HashMap<>()));
		assertTrue(out.contains("Failed to load dependency world for procedure AASGenAdditionalCondition!"));
	}

	@Test
	void marketBuilderPlacesBothPaths() {
		Map<String, Object> dependencies = new HashMap<>();
		dependencies.put("world", server.getOverworld());
		MarketBuilderProcedure.executeProcedure(dependencies);
		List<BlockPos> paths = placements().stream().filter(p -> p.template.getPath().equals("marketpath1")).map(p -> p.pos).collect(Collectors.toList());
		// The list comparison checks order as well as positions, so the paths must be placed in
		// this order.
		assertEquals(Arrays.asList(new BlockPos(-12, -1, -2), new BlockPos(3, -1, 2)), paths);
	}

	@Test
	void marketBuilderFillsEachFeatureSlotOnce() {
		Map<String, Object> dependencies = new HashMap<>();
		dependencies.put("world", server.getOverworld());
		MarketBuilderProcedure.executeProcedure(dependencies);
		List<BlockPos> slots = placements().stream().filter(p -> !p.template.getPath().equals("marketpath1")).map(p -> p.pos).collect(Collectors.toList());
		// Every placement that is not a path is listed once, in the order the builder makes them.
		assertEquals(Arrays.asList(new BlockPos(-9, -1, 8), new BlockPos(-9, -1, -6), new BlockPos(-7, -1, -6), new BlockPos(7, -1, 8)), slots);
	}
}
