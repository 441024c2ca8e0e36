/*
 * Places a stored structure template at a random spot below the surface of a chunk, as a
 * world-generation feature that takes no configuration. Each call first checks the level's
 * dimension, then loads the template and keeps it. It then rolls a 6000-in-a-million chance.
 * Position, mirror and rotation are all drawn from the context's random source, and the call
 * reports whether the template was placed.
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

public class UndergroundCabinFeature extends Feature<NoneFeatureConfiguration> {
	/**
	 * FEATURE must stay declared before CONFIGURED_FEATURE: static fields initialise in text
	 * order, and CONFIGURED_FEATURE reads FEATURE, which would still be null if the order were
	 * swapped.
	 */
	public static final UndergroundCabinFeature FEATURE = (UndergroundCabinFeature) new UndergroundCabinFeature()
			.setRegistryName("albertsadditionalstructures:underground_cabin");
	public static final ConfiguredFeature<?, ?> CONFIGURED_FEATURE = FEATURE.m_65815_(FeatureConfiguration.f_67737_);
	public static final Set<ResourceLocation> GENERATE_BIOMES = null;
	/**
	 * Set after the first successful lookup and then reused by every call on this instance; while
	 * the lookup gives null it is retried on each call.
	 */
	private StructureTemplate template = null;

	public UndergroundCabinFeature() {
		super(NoneFeatureConfiguration.f_67815_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		boolean dimensionCriteria = false;
		ResourceKey<Level> dimension = context.m_159774_().m_6018_().m_46472_();
		if (dimension == Level.f_46428_)
			dimensionCriteria = true;
		if (!dimensionCriteria)
			return false;
		if (template == null)
			template = context.m_159774_().m_6018_().m_8875_()
					.m_74341_(new ResourceLocation("albertsadditionalstructures", "undergroundcabin"));
		if (template == null)
			return false;
		// nextInt gives 0..999999, so the sum runs 1..1000000 and 6000 of those values pass: a
		// 0.6% chance per call.
		if (context.m_159776_().nextInt(1000000) + 1 <= 6000) {
			boolean anyPlaced = false;
			// nextInt(1) is always 0, so count is 1 and the loop runs once.
			int count = context.m_159776_().nextInt(1) + 1;
			for (int a = 0; a < count; ++a) {
				int x = context.m_159777_().m_123341_() + context.m_159776_().nextInt(16);
				int z = context.m_159777_().m_123343_() + context.m_159776_().nextInt(16);
				int y = context.m_159774_().m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, x, z);
				// Example: a surface height of 64 allows a draw of 0..63; a draw of 10 gives
				// |10-24| = 14, and a draw of 50 gives 26. Math.max keeps the bound at least 1,
				// since nextInt rejects a bound that is not positive.
				y = Math.abs(context.m_159776_().nextInt(Math.max(1, y)) - 24);
				BlockPos spawnTo = new BlockPos(x, y, z);
				// Mirror comes from the first two enum values and rotation from the first three; a
				// success here is what makes the method return true.
				if (template.m_74536_(context.m_159774_(), spawnTo, spawnTo,
						new StructurePlaceSettings().m_74377_(Mirror.values()[context.m_159776_().nextInt(2)])
								.m_74379_(Rotation.values()[context.m_159776_().nextInt(3)]).m_74390_(context.m_159776_())
								.m_74383_(BlockIgnoreProcessor.f_74046_).m_74392_(false),
						context.m_159776_(), 2)) {
					anyPlaced = true;
				}
			}
			if (anyPlaced)
				return true;
		}
		return false;
	}
}
