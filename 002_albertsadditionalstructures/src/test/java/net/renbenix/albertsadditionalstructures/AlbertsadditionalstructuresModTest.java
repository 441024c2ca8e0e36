/*
 * Tests follow three paths. Command lines go through the server's dispatcher into the aasload
 * procedure. Feature registration and biome feature lists are read back from the registries. World
 * generation and direct ConfiguredFeature.place calls are checked through the template placements
 * each level records. Direct place calls take a Random from drawing, which fixes every bounded
 * draw so the chosen offsets, height, rotation and mirror are predictable. Results are read from
 * recorded placements, from broadcast messages gathered by m_6846_, and from text captured off
 * System.out.
 */
package net.renbenix.albertsadditionalstructures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.data.BuiltinRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.renbenix.albertsadditionalstructures.init.AlbertsadditionalstructuresModGameRules;
import net.renbenix.albertsadditionalstructures.procedures.MarketBuilderProcedure;
import net.renbenix.albertsadditionalstructures.world.features.*;

/** Runs the mod the way the game does: a stand-in server loads it from mods.toml, generates and dispatches commands. */
class AlbertsadditionalstructuresModTest {
	/**
	 * All direct feature placements start here; the expected positions below are derived from its
	 * x 16 and z 32.
	 */
	private static final BlockPos ORIGIN = new BlockPos(16, 0, 32);
	private MinecraftServer server;

	@BeforeEach
	void startServer() throws Exception {
		// A fresh server per test keeps gamerule changes and placements from leaking between
		// tests. The emptiness assertions depend on this server starting without any placements.
		server = new MinecraftServer(0, 1L);
	}

	private void run(String line) throws CommandSyntaxException {
		server.getDispatcher().execute(line, server.createCommandSourceStack());
	}

	private interface Action {
		void run() throws Exception;
	}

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

	/** A random source whose every nextInt(bound) draws min(bound - 1, value). */
	private static Random drawing(int value) {
		// Only nextInt(int) is fixed. Every other method keeps the default random behaviour, so a
		// feature drawing through those would not be reproducible.
		return new Random() {
			@Override
			public int nextInt(int bound) {
				// Math.min keeps the result below bound, so drawing(40) answers 15 to nextInt(16)
				// but 40 to nextInt(50).
				return Math.min(bound - 1, value);
			}
		};
	}

	private static List<String> templates(ServerLevel level) {
		// Gives template paths in placement order, without the namespace.
		return level.getPlacements().stream().map(p -> p.template().getPath()).toList();
	}

	private List<ConfiguredFeature<?, ?>> features(String biome, GenerationStep.Decoration stage) {
		// Unwraps each Supplier so contains can compare the configured features themselves.
		return server.getBiomeGeneration(new ResourceLocation(biome)).getFeatures(stage).stream().map(Supplier::get).collect(Collectors.toList());
	}

	@Test
	void loadingConstructsTheModAndRegistersItsRuleAndCommand() throws Exception {
		assertTrue(ModLoader.getMod("albertsadditionalstructures") instanceof AlbertsadditionalstructuresMod);
		assertTrue(GameRules.getKeys().contains(AlbertsadditionalstructuresModGameRules.GENAASSTRUCTURES));
		assertTrue(server.getGameRules().m_46207_(AlbertsadditionalstructuresModGameRules.GENAASSTRUCTURES));
		run("aasload");
	}

	@Test
	void aasloadPlacesTheFirstWordsTemplateAtTheSender() throws Exception {
		// Only the first word names the template; the sender at (10.7, 64, -3.2) is floored to
		// (10, 64, -4), with no rotation or mirror.
		server.getDispatcher().execute("aasload rock1 shed", new CommandSourceStack(server.getOverworld(), new Vec3(10.7, 64, -3.2), 4, null));
		assertEquals(List.of(new ServerLevel.Placement(new ResourceLocation("albertsadditionalstructures", "rock1"), new BlockPos(10, 64, -4), Rotation.NONE, Mirror.NONE)),
				server.getOverworld().getPlacements());
	}

	@Test
	void aasloadIsRefusedBelowPermissionLevelFour() {
		CommandSourceStack sender = new CommandSourceStack(server.getOverworld(), new Vec3(0, 64, 0), 2, null);
		// The dispatcher skips nodes the source may not use, so the line matches nothing and
		// throws before anything is placed.
		assertThrows(CommandSyntaxException.class, () -> server.getDispatcher().execute("aasload rock1", sender));
		assertTrue(server.getOverworld().getPlacements().isEmpty());
	}

	@Test
	void aasloadWithoutAKnownTemplateNamePlacesNothing() throws Exception {
		run("aasload");
		run("aasload nosuchthing");
		assertTrue(server.getOverworld().getPlacements().isEmpty());
	}

	@Test
	void conditionLogsGeneratingWhileTheRuleIsOn() throws Exception {
		assertTrue(stdout(() -> run("aasload shed")).contains("generating"));
		// No broadcast is made while the rule is on.
		assertTrue(server.m_6846_().getMessages().isEmpty());
	}

	@Test
	void withTheRuleOffTheRefusalIsBroadcastAndNothingIsPlaced() throws Exception {
		// Turns the rule off through the game's own gamerule command.
		run("gamerule genAASStructures false");
		assertFalse(stdout(() -> run("aasload shed")).contains("generating"));
		assertEquals(List.of("Tried to generate AAS structure but gamerule is set to false"), server.m_6846_().getMessages());
		assertTrue(server.getOverworld().getPlacements().isEmpty());
	}

	@Test
	void everyFeatureAndItsConfiguredFeatureAreRegisteredUnderItsName() {
		// Every feature class is listed by hand, so a feature left out of this list is not
		// covered.
		List<Feature<?>> features = List.of(Fountain1Feature.FEATURE, Rock1Feature.FEATURE, Rock2Feature.FEATURE, Randomhouse1Feature.FEATURE, JunglelogFeature.FEATURE,
				SkelspawnerFeature.FEATURE, Nethergrowth1Feature.FEATURE, Nethergrowth2Feature.FEATURE, Rock3Feature.FEATURE, ShedFeature.FEATURE, Minibastion1Feature.FEATURE,
				Rock4Feature.FEATURE, BasaltspikeFeature.FEATURE, MagmaspikeFeature.FEATURE, Nethergrowth3Feature.FEATURE, MelonpatchFeature.FEATURE, PumpkinpatchFeature.FEATURE,
				StonevolcanoFeature.FEATURE, BamboopatchFeature.FEATURE, Sandpatch1Feature.FEATURE, Sandpatch2Feature.FEATURE, LavapitFeature.FEATURE, WaterfallFeature.FEATURE,
				HotwaterpoolFeature.FEATURE, HaypileFeature.FEATURE, CoalspikeFeature.FEATURE, UndergroundCabinFeature.FEATURE, Minersworkplace1Feature.FEATURE,
				MossyCobblestonePillarSurfaceFeature.FEATURE, StorageAreaFeature.FEATURE, StorageAreaSurfaceFeature.FEATURE, MarketFeature.FEATURE);
		// The count of distinct registry names must equal the list size, so two features sharing a
		// name fail here.
		assertEquals(features.size(), features.stream().map(Feature::getRegistryName).distinct().count());
		for (Feature<?> feature : features) {
			// Forge's FEATURES registry must hold this very object under its name, and the
			// configured feature registered under the same name must hold it in f_65377_.
			assertSame(feature, ForgeRegistries.FEATURES.getValue(feature.getRegistryName()));
			assertSame(feature, BuiltinRegistries.f_123861_.get(feature.getRegistryName()).f_65377_);
		}
		// Rock1Feature is looked up as rock_1, with an underscore before the digit.
		assertSame(Rock1Feature.FEATURE, ForgeRegistries.FEATURES.getValue(new ResourceLocation("albertsadditionalstructures:rock_1")));
		assertSame(MarketFeature.CONFIGURED_FEATURE, BuiltinRegistries.f_123861_.get(new ResourceLocation("albertsadditionalstructures:market")));
	}

	@Test
	void biomesGetTheirFeaturesInTheirStages() {
		// Each positive check is paired with a negative one, so a feature added to every biome or
		// every stage would fail.
		assertTrue(features("jungle", GenerationStep.Decoration.SURFACE_STRUCTURES).contains(JunglelogFeature.CONFIGURED_FEATURE));
		assertFalse(features("desert", GenerationStep.Decoration.SURFACE_STRUCTURES).contains(JunglelogFeature.CONFIGURED_FEATURE));
		assertTrue(features("plains", GenerationStep.Decoration.SURFACE_STRUCTURES).contains(MarketFeature.CONFIGURED_FEATURE));
		assertFalse(features("desert", GenerationStep.Decoration.SURFACE_STRUCTURES).contains(MarketFeature.CONFIGURED_FEATURE));
		assertTrue(features("nether_wastes", GenerationStep.Decoration.UNDERGROUND_STRUCTURES).contains(StorageAreaFeature.CONFIGURED_FEATURE));
		assertFalse(features("nether_wastes", GenerationStep.Decoration.SURFACE_STRUCTURES).contains(StorageAreaFeature.CONFIGURED_FEATURE));
	}

	@Test
	void generationPlacesEveryTemplateButTheMarketInItsOwnDimension() throws Exception {
		// Unlike the per-test server, this one, built with 128, has structures generated in both
		// dimensions, and the sets below are read from those.
		MinecraftServer generated = new MinecraftServer(128, 1L);
		Set<String> nether = Set.of("basaltspike1", "magmaspike1", "minibastion1");
		assertEquals(nether, Set.copyOf(templates(generated.getNether())));
		Set<String> overworld = Set.copyOf(templates(generated.getOverworld()));
		// 31 template names (two features share storagearea), less marketcenter and the three nether ones.
		assertEquals(27, overworld.size());
		// Generation never yields the market's centre piece, which matches theMarketNeverPlaces
		// below.
		assertFalse(overworld.contains("marketcenter"));
		// No nether template may turn up in the overworld.
		assertTrue(overworld.stream().noneMatch(nether::contains));
	}

	@Test
	void aSurfaceFeaturePlacesOneBlockBelowTheSurface() {
		// With every draw 0, rock1 goes to (16, 63, 32). ORIGIN's x and z are unchanged and y is
		// one block below the surface, which therefore sits at 64 here. The zero draws also give
		// no rotation and no mirror.
		assertTrue(Rock1Feature.CONFIGURED_FEATURE.place(server.getOverworld(), drawing(0), ORIGIN));
		assertEquals(List.of(new ServerLevel.Placement(new ResourceLocation("albertsadditionalstructures", "rock1"), new BlockPos(16, 63, 32), Rotation.NONE, Mirror.NONE)),
				server.getOverworld().getPlacements());
	}

	@Test
	void aNetherFeaturePlacesOnlyInTheNether() {
		// Placing in the overworld returns false and records nothing; the same feature and draws
		// succeed in the nether.
		assertFalse(Minibastion1Feature.CONFIGURED_FEATURE.place(server.getOverworld(), drawing(0), ORIGIN));
		assertTrue(server.getOverworld().getPlacements().isEmpty());
		assertTrue(Minibastion1Feature.CONFIGURED_FEATURE.place(server.getNether(), drawing(0), ORIGIN));
		assertEquals(List.of("minibastion1"), templates(server.getNether()));
	}

	@Test
	void anUndergroundFeaturesHeightIsTheDistanceOfARandomHeightFrom24() {
		// With drawing(40), x and z each move by 15 (16 to 31, 32 to 47). y is 16, which matches a
		// height drawn as 40 lying 16 away from 24. The same draws pick CLOCKWISE_180 and
		// LEFT_RIGHT.
		assertTrue(UndergroundCabinFeature.CONFIGURED_FEATURE.place(server.getOverworld(), drawing(40), ORIGIN));
		assertEquals(List.of(new ServerLevel.Placement(new ResourceLocation("albertsadditionalstructures", "undergroundcabin"), new BlockPos(31, 16, 47), Rotation.CLOCKWISE_180, Mirror.LEFT_RIGHT)),
				server.getOverworld().getPlacements());
	}

	@Test
	void theStorageAreaPlacesOnlyInCaveAir() {
		// drawing(40) lands somewhere without cave air, so place returns false and records
		// nothing. With draws of 0, x and z keep ORIGIN's values and y is 24, the distance of
		// height 0 from 24, and there the storage area does place.
		assertFalse(StorageAreaFeature.CONFIGURED_FEATURE.place(server.getOverworld(), drawing(40), ORIGIN));
		assertTrue(server.getOverworld().getPlacements().isEmpty());
		assertTrue(StorageAreaFeature.CONFIGURED_FEATURE.place(server.getOverworld(), drawing(0), ORIGIN));
		assertEquals(new BlockPos(16, 24, 32), server.getOverworld().getPlacements().get(0).pos());
	}

	@Test
	void theMarketNeverPlaces() {
		// Fails even with every draw 0. The market's pieces are placed by calling
		// MarketBuilderProcedure directly in the tests below.
		assertFalse(MarketFeature.CONFIGURED_FEATURE.place(server.getOverworld(), drawing(0), ORIGIN));
		assertTrue(server.getOverworld().getPlacements().isEmpty());
	}

	@Test
	void marketBuilderPlacesBothPaths() {
		MarketBuilderProcedure.execute(server.getOverworld());
		// The list comparison checks order as well as the two positions.
		assertEquals(List.of(new BlockPos(-12, -1, -2), new BlockPos(3, -1, 2)),
				server.getOverworld().getPlacements().stream().filter(p -> p.template().getPath().equals("marketpath1")).map(ServerLevel.Placement::pos).toList());
	}

	@Test
	void marketBuilderFillsEachFeatureSlotOnce() {
		MarketBuilderProcedure.execute(server.getOverworld());
		// Every non-path placement appears exactly once, in the builder's order.
		assertEquals(List.of(new BlockPos(-9, -1, 8), new BlockPos(-9, -1, -6), new BlockPos(-7, -1, -6), new BlockPos(7, -1, 8)),
				server.getOverworld().getPlacements().stream().filter(p -> !p.template().getPath().equals("marketpath1")).map(ServerLevel.Placement::pos).toList());
	}
}
