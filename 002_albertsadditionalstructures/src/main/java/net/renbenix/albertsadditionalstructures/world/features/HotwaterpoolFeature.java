/*
 * Places the hotwaterpool template in the dimension keyed Level.f_46428_ with a 0.1% chance per
 * call. It anchors the template one block below the OCEAN_FLOOR_WG height at a random column
 * within 16 blocks of the context's m_159777_ position. The template is looked up once and cached
 * in a field of the single static FEATURE instance, which also backs CONFIGURED_FEATURE. The steps
 * run in a fixed order, dimension, template, roll, placement, and any failed step ends the call
 * with false.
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

public class HotwaterpoolFeature extends Feature<NoneFeatureConfiguration> {
	public static final HotwaterpoolFeature FEATURE = (HotwaterpoolFeature) new HotwaterpoolFeature()
			.setRegistryName("albertsadditionalstructures:hotwaterpool");
	public static final ConfiguredFeature<?, ?> CONFIGURED_FEATURE = FEATURE.m_65815_(FeatureConfiguration.f_67737_);
	public static final Set<ResourceLocation> GENERATE_BIOMES = null;
	/**
	 * Null until first found; because the null check repeats on every call, a missing template is
	 * looked up again on each call.
	 */
	private StructureTemplate template = null;

	public HotwaterpoolFeature() {
		super(NoneFeatureConfiguration.f_67815_);
	}

	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		boolean dimensionCriteria = false;
		ResourceKey<Level> dimension = context.m_159774_().m_6018_().m_46472_();
		// Reference comparison with Level.f_46428_; other dimensions exit before the template or
		// random source is used.
		if (dimension == Level.f_46428_)
			dimensionCriteria = true;
		if (!dimensionCriteria)
			return false;
		if (template == null)
			template = context.m_159774_().m_6018_().m_8875_()
					.m_74341_(new ResourceLocation("albertsadditionalstructures", "hotwaterpool"));
		if (template == null)
			return false;
		// Passes for 1000 of the 1000000 equally likely values, a 0.1% chance.
		if (context.m_159776_().nextInt(1000000) + 1 <= 1000) {
			boolean anyPlaced = false;
			// nextInt(1) returns only 0, so exactly one placement is attempted.
			int count = context.m_159776_().nextInt(1) + 1;
			for (int i = 0; i < count; i++) {
				int x = context.m_159777_().m_123341_() + context.m_159776_().nextInt(16);
				int z = context.m_159777_().m_123343_() + context.m_159776_().nextInt(16);
				int y = context.m_159774_().m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, x, z);
				// With an OCEAN_FLOOR_WG height of 40, the anchor y becomes 39.
				y--;
				BlockPos spawnTo = new BlockPos(x, y, z);
				if (template.m_74536_(context.m_159774_(), spawnTo, spawnTo, new StructurePlaceSettings()
						.m_74377_(Mirror.values()[context.m_159776_().nextInt(2)])
						.m_74379_(Rotation.values()[context.m_159776_().nextInt(3)]).m_74390_(context.m_159776_())
						.m_74383_(BlockIgnoreProcessor.f_74046_).m_74392_(false), context.m_159776_(), 2))
					anyPlaced = true;
			}
			// True only if the chance roll passed and m_74536_ reported success.
			return anyPlaced;
		}
		return false;
	}
}
