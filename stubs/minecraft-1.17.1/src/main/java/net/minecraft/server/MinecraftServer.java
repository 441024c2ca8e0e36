// Stand-in for the host: a dedicated server with the overworld and the nether. Starting it loads
// the mods from their mods.toml, posts the feature registry event on the mod bus and a
// BiomeLoadingEvent for each biome on the Forge bus, generates a square of chunks in each level,
// and posts RegisterCommandsEvent with a dispatcher that also holds the game's own gamerule command.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fmllegacy.server.ServerLifecycleHooks;
import net.minecraftforge.registries.ForgeRegistries;

public class MinecraftServer {
	/** The overworld's biomes, which take turns by chunk column; the nether has nether_wastes alone. */
	public static final List<ResourceLocation> OVERWORLD_BIOMES = Stream.of("plains", "desert", "jungle", "jungle_hills", "jungle_edge", "bamboo_jungle")
			.map(ResourceLocation::new).toList();
	public static final ResourceLocation NETHER_BIOME = new ResourceLocation("nether_wastes");
	private final GameRules gameRules = new GameRules();
	private final ServerLevel overworld = new ServerLevel(Level.f_46428_, 64, () -> gameRules);
	private final ServerLevel nether = new ServerLevel(Level.f_46429_, 32, () -> gameRules);
	private final Map<ResourceLocation, BiomeGenerationSettingsBuilder> biomes = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList();
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	/** Generates a square of size by size chunks around the spawn in each level. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public MinecraftServer(int size, long seed) throws Exception {
		ServerLifecycleHooks.handleServerAboutToStart(this);
		ModLoader.loadMods();
		ModLoader.MOD_BUS.post(new RegistryEvent.Register<Feature<?>>((Class) Feature.class, ForgeRegistries.FEATURES));
		for (ResourceLocation biome : Stream.concat(OVERWORLD_BIOMES.stream(), Stream.of(NETHER_BIOME)).toList()) {
			BiomeGenerationSettingsBuilder generation = new BiomeGenerationSettingsBuilder();
			MinecraftForge.EVENT_BUS.post(new BiomeLoadingEvent(biome, generation));
			biomes.put(biome, generation);
		}
		generate(overworld, size, seed);
		generate(nether, size, seed);
		registerGameRuleCommand();
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
	}

	/**
	 * Runs the configured features of each chunk's biome stage by stage at the chunk's origin. Each
	 * feature draws from its own random source, seeded from the seed, the chunk and the feature.
	 */
	private void generate(ServerLevel level, int size, long seed) {
		for (int chunkX = -size / 2; chunkX < size - size / 2; chunkX++) {
			for (int chunkZ = -size / 2; chunkZ < size - size / 2; chunkZ++) {
				ResourceLocation biome = level == nether ? NETHER_BIOME : OVERWORLD_BIOMES.get(Math.floorMod(chunkX, OVERWORLD_BIOMES.size()));
				long chunkSeed = seed ^ chunkX * 341873128712L ^ chunkZ * 132897987541L;
				BlockPos origin = new BlockPos(chunkX * 16, 0, chunkZ * 16);
				for (GenerationStep.Decoration stage : GenerationStep.Decoration.values()) {
					for (Supplier<ConfiguredFeature<?, ?>> feature : biomes.get(biome).getFeatures(stage)) {
						ConfiguredFeature<?, ?> configured = feature.get();
						configured.place(level, new Random(chunkSeed ^ configured.f_65377_.getRegistryName().hashCode()), origin);
					}
				}
			}
		}
		System.out.println("Generated " + size * size + " chunks in " + level.m_46472_() + "; templates placed: "
				+ level.getPlacements().stream().collect(Collectors.groupingBy(p -> p.template().getPath(), TreeMap::new, Collectors.counting())));
	}

	public PlayerList m_6846_() {
		return playerList;
	}

	public ServerLevel getOverworld() {
		return overworld;
	}

	public ServerLevel getNether() {
		return nether;
	}

	public BiomeGenerationSettingsBuilder getBiomeGeneration(ResourceLocation biome) {
		return biomes.get(biome);
	}

	public GameRules getGameRules() {
		return gameRules;
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	/** The console: permission level 4, no entity, at the world spawn. */
	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(overworld, new Vec3(0, 64, 0), 4, null);
	}

	/** Runs one console line; a line the dispatcher refuses prints its error. */
	public void handleConsoleInput(String line) {
		System.out.println("> " + line);
		try {
			dispatcher.execute(line, createCommandSourceStack());
		} catch (CommandSyntaxException e) {
			System.out.println(e.getMessage());
		}
	}

	@SuppressWarnings("unchecked")
	private void registerGameRuleCommand() {
		LiteralArgumentBuilder<CommandSourceStack> command = LiteralArgumentBuilder.<CommandSourceStack>literal("gamerule").requires(s -> s.m_6761_(2));
		for (GameRules.Key<?> key : GameRules.getKeys()) {
			GameRules.BooleanValue value = gameRules.getRule((GameRules.Key<GameRules.BooleanValue>) key);
			command.then(LiteralArgumentBuilder.<CommandSourceStack>literal(key.getId()).executes(ctx -> {
				System.out.println("Gamerule " + key.getId() + " is currently set to: " + value.get());
				return 1;
			}).then(RequiredArgumentBuilder.<CommandSourceStack, Boolean>argument("value", BoolArgumentType.bool()).executes(ctx -> {
				value.set(BoolArgumentType.getBool(ctx, "value"));
				System.out.println("Gamerule " + key.getId() + " is now set to: " + value.get());
				return 1;
			})));
		}
		dispatcher.register(command);
	}
}
