/*
 * Defines a world-generation feature that, in the dimension whose key equals Level.f_46428_, loads
 * and caches the "marketcenter" template from this mod's namespace. When its chance roll passes,
 * it places the template at a random x and z near the context's origin, one block below the
 * WORLD_SURFACE_WG height, with a random mirror and rotation. After each successful placement it
 * hands the level to MarketBuilderProcedure.execute. It returns true only if a placement
 * succeeded.
 */
package net.renbenix.albertsadditionalstructures.world.features;

import java.util.Set;

import net.renbenix.albertsadditionalstructures.procedures.MarketBuilderProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class MarketFeature extends Feature<NoneFeatureConfiguration> {
	/**
	 * Precedes CONFIGURED_FEATURE because that field's initializer calls m_65815_ on this
	 * instance.
	 */
	public static final MarketFeature FEATURE = (MarketFeature) new MarketFeature().setRegistryName("albertsadditionalstructures:market");
	public static final ConfiguredFeature<?, ?> CONFIGURED_FEATURE = FEATURE.m_65815_(FeatureConfiguration.f_67737_);
	/**
	 * Holds one id in the default namespace, since the one-argument ResourceLocation constructor
	 * is used.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("plains"));

	/**
	 * Cached on this instance after the first successful lookup; it stays null and is retried on
	 * later calls if the lookup returns nothing.
	 */
	private StructureTemplate template = null;

	public MarketFeature() {
		super(NoneFeatureConfiguration.f_67815_);
	}

	/**
	 * Fails fast with false on a dimension mismatch or a missing template, before any random
	 * values are drawn.
	 */
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		boolean dimensionCriteria = false;
		ResourceKey<Level> dimension = context.m_159774_().m_6018_().m_46472_();

		if (dimension == Level.f_46428_) {
			dimensionCriteria = true;
		}
		if (!dimensionCriteria)
			return false;
		if (this.template == null) {
			this.template = context.m_159774_().m_6018_().m_8875_().m_74341_(new ResourceLocation("albertsadditionalstructures", "marketcenter"));
		}
		if (this.template == null)
			return false;

		// spawn chance out of 1,000,000
		if (context.m_159776_().nextInt(1000000) + 1 <= 0) {
			boolean anyPlaced = false;
			// nextInt(1) yields 0, so exactly one placement is attempted.
			int count = context.m_159776_().nextInt(1) + 1;
			for (int i = 0; i < count; i++) {
				// A random column whose x and z are the origin's coordinates plus 0 to 15.
				int x = context.m_159777_().m_123341_() + context.m_159776_().nextInt(16);
				int z = context.m_159777_().m_123343_() + context.m_159776_().nextInt(16);
				// Uses WORLD_SURFACE_WG, where the other features here use OCEAN_FLOOR_WG, and
				// then steps one block down.
				int y = context.m_159774_().m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
				y--;

				BlockPos spawnTo = new BlockPos(x, y, z);

				if (this.template
						.m_74536_(context.m_159774_(), spawnTo, spawnTo,
								new StructurePlaceSettings()
										.m_74377_(Mirror.values()[context.m_159776_().nextInt(2)])
										.m_74379_(Rotation.values()[context.m_159776_().nextInt(3)])
										.m_74390_(context.m_159776_()).m_74383_(BlockIgnoreProcessor.f_74046_)
										.m_74392_(false),
								context.m_159776_(), 2)) {

					// Runs only after the template call reports success, once per successful
					// placement, on the same level the template is placed into.
					MarketBuilderProcedure.execute(context.m_159774_());

					// Set only inside the success branch, so a failed placement neither runs the
					// procedure nor changes the result.
					anyPlaced = true;
				}
			}
			return anyPlaced;
		} else {
			return false;
		}
	}
}
