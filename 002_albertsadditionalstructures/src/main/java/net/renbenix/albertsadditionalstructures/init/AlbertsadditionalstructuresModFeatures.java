/*
 * Registers the mod's world-generation features and attaches them to biomes. A static map pairs
 * each Feature with its decoration stage, its allowed biome names and its configured feature; it
 * is filled once when the class loads and is only read after that. When the mod-bus Feature
 * registry event fires, the features and their configured forms are registered. Later, on each
 * biome load event on the default bus, every entry whose biome set is null or contains that
 * biome's name has its configured feature added to the biome's generation for its stage.
 */
package net.renbenix.albertsadditionalstructures.init;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.renbenix.albertsadditionalstructures.world.features.BamboopatchFeature;
import net.renbenix.albertsadditionalstructures.world.features.BasaltspikeFeature;
import net.renbenix.albertsadditionalstructures.world.features.CoalspikeFeature;
import net.renbenix.albertsadditionalstructures.world.features.Fountain1Feature;
import net.renbenix.albertsadditionalstructures.world.features.HaypileFeature;
import net.renbenix.albertsadditionalstructures.world.features.HotwaterpoolFeature;
import net.renbenix.albertsadditionalstructures.world.features.JunglelogFeature;
import net.renbenix.albertsadditionalstructures.world.features.LavapitFeature;
import net.renbenix.albertsadditionalstructures.world.features.MagmaspikeFeature;
import net.renbenix.albertsadditionalstructures.world.features.MarketFeature;
import net.renbenix.albertsadditionalstructures.world.features.MelonpatchFeature;
import net.renbenix.albertsadditionalstructures.world.features.Minersworkplace1Feature;
import net.renbenix.albertsadditionalstructures.world.features.Minibastion1Feature;
import net.renbenix.albertsadditionalstructures.world.features.MossyCobblestonePillarSurfaceFeature;
import net.renbenix.albertsadditionalstructures.world.features.Nethergrowth1Feature;
import net.renbenix.albertsadditionalstructures.world.features.Nethergrowth2Feature;
import net.renbenix.albertsadditionalstructures.world.features.Nethergrowth3Feature;
import net.renbenix.albertsadditionalstructures.world.features.PumpkinpatchFeature;
import net.renbenix.albertsadditionalstructures.world.features.Randomhouse1Feature;
import net.renbenix.albertsadditionalstructures.world.features.Rock1Feature;
import net.renbenix.albertsadditionalstructures.world.features.Rock2Feature;
import net.renbenix.albertsadditionalstructures.world.features.Rock3Feature;
import net.renbenix.albertsadditionalstructures.world.features.Rock4Feature;
import net.renbenix.albertsadditionalstructures.world.features.Sandpatch1Feature;
import net.renbenix.albertsadditionalstructures.world.features.Sandpatch2Feature;
import net.renbenix.albertsadditionalstructures.world.features.ShedFeature;
import net.renbenix.albertsadditionalstructures.world.features.SkelspawnerFeature;
import net.renbenix.albertsadditionalstructures.world.features.StonevolcanoFeature;
import net.renbenix.albertsadditionalstructures.world.features.StorageAreaFeature;
import net.renbenix.albertsadditionalstructures.world.features.StorageAreaSurfaceFeature;
import net.renbenix.albertsadditionalstructures.world.features.UndergroundCabinFeature;
import net.renbenix.albertsadditionalstructures.world.features.WaterfallFeature;
import net.minecraft.core.Registry;
import net.minecraft.data.BuiltinRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class AlbertsadditionalstructuresModFeatures {
	/**
	 * Keyed by the Feature instance, so a second put with the same feature would replace the
	 * earlier entry. As a HashMap it has no fixed iteration order, so registration and per-biome
	 * addition do not follow the order of the lines below.
	 */
	private static final Map<Feature<?>, FeatureRegistration> REGISTRY = new HashMap<>();
	static {
		// The stage given here decides which decoration step of a biome's generation settings
		// receives the configured feature in addFeatureToBiomes.
		REGISTRY.put(Fountain1Feature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, Fountain1Feature.GENERATE_BIOMES, Fountain1Feature.CONFIGURED_FEATURE));
		REGISTRY.put(Rock1Feature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, Rock1Feature.GENERATE_BIOMES, Rock1Feature.CONFIGURED_FEATURE));
		REGISTRY.put(Rock2Feature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, Rock2Feature.GENERATE_BIOMES, Rock2Feature.CONFIGURED_FEATURE));
		REGISTRY.put(Randomhouse1Feature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, Randomhouse1Feature.GENERATE_BIOMES, Randomhouse1Feature.CONFIGURED_FEATURE));
		REGISTRY.put(JunglelogFeature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, JunglelogFeature.GENERATE_BIOMES, JunglelogFeature.CONFIGURED_FEATURE));
		REGISTRY.put(SkelspawnerFeature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, SkelspawnerFeature.GENERATE_BIOMES, SkelspawnerFeature.CONFIGURED_FEATURE));
		REGISTRY.put(Nethergrowth1Feature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, Nethergrowth1Feature.GENERATE_BIOMES, Nethergrowth1Feature.CONFIGURED_FEATURE));
		REGISTRY.put(Nethergrowth2Feature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, Nethergrowth2Feature.GENERATE_BIOMES, Nethergrowth2Feature.CONFIGURED_FEATURE));
		REGISTRY.put(Rock3Feature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, Rock3Feature.GENERATE_BIOMES, Rock3Feature.CONFIGURED_FEATURE));
		REGISTRY.put(ShedFeature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, ShedFeature.GENERATE_BIOMES, ShedFeature.CONFIGURED_FEATURE));
		// Minibastion1, Basaltspike, Magmaspike, UndergroundCabin, Minersworkplace1 and
		// StorageArea use UNDERGROUND_STRUCTURES; every other entry uses SURFACE_STRUCTURES.
		REGISTRY.put(Minibastion1Feature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_STRUCTURES, Minibastion1Feature.GENERATE_BIOMES, Minibastion1Feature.CONFIGURED_FEATURE));
		REGISTRY.put(Rock4Feature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, Rock4Feature.GENERATE_BIOMES, Rock4Feature.CONFIGURED_FEATURE));
		REGISTRY.put(BasaltspikeFeature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_STRUCTURES, BasaltspikeFeature.GENERATE_BIOMES, BasaltspikeFeature.CONFIGURED_FEATURE));
		REGISTRY.put(MagmaspikeFeature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_STRUCTURES, MagmaspikeFeature.GENERATE_BIOMES, MagmaspikeFeature.CONFIGURED_FEATURE));
		REGISTRY.put(Nethergrowth3Feature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, Nethergrowth3Feature.GENERATE_BIOMES, Nethergrowth3Feature.CONFIGURED_FEATURE));
		REGISTRY.put(MelonpatchFeature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, MelonpatchFeature.GENERATE_BIOMES, MelonpatchFeature.CONFIGURED_FEATURE));
		REGISTRY.put(PumpkinpatchFeature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, PumpkinpatchFeature.GENERATE_BIOMES, PumpkinpatchFeature.CONFIGURED_FEATURE));
		REGISTRY.put(StonevolcanoFeature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, StonevolcanoFeature.GENERATE_BIOMES, StonevolcanoFeature.CONFIGURED_FEATURE));
		REGISTRY.put(BamboopatchFeature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, BamboopatchFeature.GENERATE_BIOMES, BamboopatchFeature.CONFIGURED_FEATURE));
		REGISTRY.put(Sandpatch1Feature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, Sandpatch1Feature.GENERATE_BIOMES, Sandpatch1Feature.CONFIGURED_FEATURE));
		REGISTRY.put(Sandpatch2Feature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, Sandpatch2Feature.GENERATE_BIOMES, Sandpatch2Feature.CONFIGURED_FEATURE));
		REGISTRY.put(LavapitFeature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, LavapitFeature.GENERATE_BIOMES, LavapitFeature.CONFIGURED_FEATURE));
		REGISTRY.put(WaterfallFeature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, WaterfallFeature.GENERATE_BIOMES, WaterfallFeature.CONFIGURED_FEATURE));
		REGISTRY.put(HotwaterpoolFeature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, HotwaterpoolFeature.GENERATE_BIOMES, HotwaterpoolFeature.CONFIGURED_FEATURE));
		REGISTRY.put(HaypileFeature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, HaypileFeature.GENERATE_BIOMES, HaypileFeature.CONFIGURED_FEATURE));
		REGISTRY.put(CoalspikeFeature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, CoalspikeFeature.GENERATE_BIOMES, CoalspikeFeature.CONFIGURED_FEATURE));
		REGISTRY.put(UndergroundCabinFeature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_STRUCTURES, UndergroundCabinFeature.GENERATE_BIOMES, UndergroundCabinFeature.CONFIGURED_FEATURE));
		REGISTRY.put(Minersworkplace1Feature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_STRUCTURES, Minersworkplace1Feature.GENERATE_BIOMES, Minersworkplace1Feature.CONFIGURED_FEATURE));
		REGISTRY.put(MossyCobblestonePillarSurfaceFeature.FEATURE,
				new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, MossyCobblestonePillarSurfaceFeature.GENERATE_BIOMES, MossyCobblestonePillarSurfaceFeature.CONFIGURED_FEATURE));
		REGISTRY.put(StorageAreaFeature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_STRUCTURES, StorageAreaFeature.GENERATE_BIOMES, StorageAreaFeature.CONFIGURED_FEATURE));
		REGISTRY.put(StorageAreaSurfaceFeature.FEATURE,
				new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, StorageAreaSurfaceFeature.GENERATE_BIOMES, StorageAreaSurfaceFeature.CONFIGURED_FEATURE));
		REGISTRY.put(MarketFeature.FEATURE, new FeatureRegistration(GenerationStep.Decoration.SURFACE_STRUCTURES, MarketFeature.GENERATE_BIOMES, MarketFeature.CONFIGURED_FEATURE));
	}

	/**
	 * Runs on the mod bus when the Feature registry event fires. It registers every map key first,
	 * then each configured feature.
	 */
	@SubscribeEvent
	public static void registerFeature(RegistryEvent.Register<Feature<?>> event) {
		// The keys are copied into an array because registerAll takes varargs; the raw Feature[0]
		// array accepts the wildcard Feature<?> keys.
		event.getRegistry().registerAll(REGISTRY.keySet().toArray(new Feature[0]));
		// Each configured feature is registered under the name its feature reports from
		// getRegistryName, so a feature and its configured form share one name.
		REGISTRY.forEach((feature, registration) -> Registry.m_122965_(BuiltinRegistries.f_123861_, feature.getRegistryName(), registration.configuredFeature()));
	}

	/**
	 * Subscribes on the default event bus, unlike the outer class on the mod bus, because
	 * BiomeLoadingEvent is posted there rather than on the mod bus.
	 */
	@Mod.EventBusSubscriber
	private static class BiomeFeatureLoader {
		/**
		 * Called for each biome as it loads. It walks every entry, so one biome can receive
		 * several configured features across different stages.
		 */
		@SubscribeEvent
		public static void addFeatureToBiomes(BiomeLoadingEvent event) {
			for (FeatureRegistration registration : REGISTRY.values()) {
				// A null biome set means every biome; otherwise the entry is added only when
				// event.getName() is in its set. The configured feature is appended to the stage's
				// list wrapped in a supplier lambda, with no check for an existing copy.
				if (registration.biomes() == null || registration.biomes().contains(event.getName()))
					event.getGeneration().getFeatures(registration.stage()).add(() -> registration.configuredFeature());
			}
		}
	}

	/**
	 * Immutable triple for one feature: its generation stage, the biome names it may appear in
	 * (null for all biomes), and the configured feature that is both registered and added to
	 * biomes.
	 */
	private static record FeatureRegistration(GenerationStep.Decoration stage, Set<ResourceLocation> biomes, ConfiguredFeature<?, ?> configuredFeature) {
	}
}
