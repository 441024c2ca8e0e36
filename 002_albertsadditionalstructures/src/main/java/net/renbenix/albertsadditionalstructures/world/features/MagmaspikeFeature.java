/*
 * Defines a world-generation feature for the dimension whose key equals Level.f_46429_ that places
 * the "magmaspike1" template from this mod's namespace. The template is cached on the instance
 * after the first successful lookup. Each call rolls a 1% chance. On success it picks a random x
 * and z near the context's origin and a random depth derived from the OCEAN_FLOOR_WG height. It
 * then places the template there with a random mirror and rotation, and returns whether placement
 * succeeded.
 */
package net.renbenix.albertsadditionalstructures.world.features;

import java.util.Set;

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

public class MagmaspikeFeature extends Feature<NoneFeatureConfiguration> {
	/**
	 * Initialised before CONFIGURED_FEATURE, which builds on it in the next static initializer.
	 */
	public static final MagmaspikeFeature FEATURE = (MagmaspikeFeature) new MagmaspikeFeature().setRegistryName("albertsadditionalstructures:magmaspike");
	public static final ConfiguredFeature<?, ?> CONFIGURED_FEATURE = FEATURE.m_65815_(FeatureConfiguration.f_67737_);
	public static final Set<ResourceLocation> GENERATE_BIOMES = null;

	/**
	 * Cached after the first successful lookup; a null result means the lookup is repeated on the
	 * next call.
	 */
	private StructureTemplate template = null;

	public MagmaspikeFeature() {
		super(NoneFeatureConfiguration.f_67815_);
	}

	/**
	 * Unlike the surface features, this compares the dimension key against Level.f_46429_ and
	 * picks the y coordinate at random.
	 */
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		boolean dimensionCriteria = false;
		ResourceKey<Level> dimension = context.m_159774_().m_6018_().m_46472_();

		if (dimension == Level.f_46429_) {
			dimensionCriteria = true;
		}
		if (!dimensionCriteria)
			return false;
		if (this.template == null) {
			this.template = context.m_159774_().m_6018_().m_8875_().m_74341_(new ResourceLocation("albertsadditionalstructures", "magmaspike1"));
		}
		if (this.template == null)
			return false;

		// spawn chance out of 1,000,000
		if (context.m_159776_().nextInt(1000000) + 1 <= 10000) {
			// Reached when nextInt(1000000)+1 is at most 10000, which is 1 in 100 calls on
			// average.
			boolean anyPlaced = false;
			// Always 1, since nextInt(1) can only return 0.
			int count = context.m_159776_().nextInt(1) + 1;
			for (int i = 0; i < count; i++) {
				// Each coordinate is the origin's plus a draw of 0 to 15.
				int x = context.m_159777_().m_123341_() + context.m_159776_().nextInt(16);
				int z = context.m_159777_().m_123343_() + context.m_159776_().nextInt(16);
				int y = context.m_159774_().m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, x, z);
				// random height below the surface
				y = Math.abs(context.m_159776_().nextInt(Math.max(1, y)) - 24);

				// Math.max(1, y) keeps the bound of nextInt positive, since nextInt throws for a
				// bound of 0 or less. For example, a height of 64 gives draws of 0 to 63;
				// subtracting 24 gives -24 to 39, and abs folds that into 0 to 39, so a draw of 10
				// yields y 14.
				BlockPos spawnTo = new BlockPos(x, y, z);

				if (this.template
						.m_74536_(context.m_159774_(), spawnTo, spawnTo,
								new StructurePlaceSettings()
										.m_74377_(Mirror.values()[context.m_159776_().nextInt(2)])
										.m_74379_(Rotation.values()[context.m_159776_().nextInt(3)])
										.m_74390_(context.m_159776_()).m_74383_(BlockIgnoreProcessor.f_74046_)
										.m_74392_(false),
								context.m_159776_(), 2))
					anyPlaced = true;
			}
			// True when the single placement attempt succeeded.
			return anyPlaced;
		} else {
			return false;
		}
	}
}
