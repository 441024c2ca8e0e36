/*
 * Places the bamboopatch1 structure template during world generation: on a rare roll, it puts one
 * copy at a random column in the 16 by 16 area that starts at the context's m_159777_ position.
 * The single static FEATURE instance backs CONFIGURED_FEATURE and keeps the loaded template in its
 * template field, so after a successful lookup the template is reused. Each call to m_142674_ runs
 * a fixed order of steps: dimension check, template load, chance roll, then placement. It returns
 * false at the first step that fails.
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

public class BamboopatchFeature extends Feature<NoneFeatureConfiguration> {
	/**
	 * Must stay above CONFIGURED_FEATURE: static fields initialise in text order, and
	 * CONFIGURED_FEATURE reads FEATURE. The cast restores the subclass type from setRegistryName's
	 * return value.
	 */
	public static final BamboopatchFeature FEATURE = (BamboopatchFeature) new BamboopatchFeature()
			.setRegistryName("albertsadditionalstructures:bamboopatch");
	public static final ConfiguredFeature<?, ?> CONFIGURED_FEATURE = FEATURE.m_65815_(FeatureConfiguration.f_67737_);
	public static final Set<ResourceLocation> GENERATE_BIOMES = null;
	/**
	 * Null until a lookup succeeds; a null lookup leaves it null, so the next call looks the
	 * template up again.
	 */
	private StructureTemplate template = null;

	public BamboopatchFeature() {
		super(NoneFeatureConfiguration.f_67815_);
	}

	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		boolean dimensionCriteria = false;
		ResourceKey<Level> dimension = context.m_159774_().m_6018_().m_46472_();
		// Compares keys by reference against Level.f_46428_, so every other dimension returns
		// false before any template work is done.
		if (dimension == Level.f_46428_)
			dimensionCriteria = true;
		if (!dimensionCriteria)
			return false;
		if (template == null)
			template = context.m_159774_().m_6018_().m_8875_()
					.m_74341_(new ResourceLocation("albertsadditionalstructures", "bamboopatch1"));
		if (template == null)
			return false;
		// nextInt(1000000) + 1 spans 1 to 1000000, and 1000 of those values pass, which gives a
		// 0.1% chance per call.
		if (context.m_159776_().nextInt(1000000) + 1 <= 1000) {
			boolean anyPlaced = false;
			// nextInt(1) always returns 0, so count is 1 and the loop body runs exactly once.
			int count = context.m_159776_().nextInt(1) + 1;
			for (int i = 0; i < count; i++) {
				int x = context.m_159777_().m_123341_() + context.m_159776_().nextInt(16);
				int z = context.m_159777_().m_123343_() + context.m_159776_().nextInt(16);
				int y = context.m_159774_().m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
				// Sinks the anchor one block below the WORLD_SURFACE_WG height; for example, a
				// height of 70 puts the template's corner at 69.
				y--;
				BlockPos spawnTo = new BlockPos(x, y, z);
				// Mirror is drawn from the first two Mirror.values() entries and rotation from the
				// first three Rotation.values() entries. The method's result is true only if this
				// call returns true.
				if (template.m_74536_(context.m_159774_(), spawnTo, spawnTo, new StructurePlaceSettings()
						.m_74377_(Mirror.values()[context.m_159776_().nextInt(2)])
						.m_74379_(Rotation.values()[context.m_159776_().nextInt(3)]).m_74390_(context.m_159776_())
						.m_74383_(BlockIgnoreProcessor.f_74048_).m_74392_(false), context.m_159776_(), 2))
					anyPlaced = true;
			}
			return anyPlaced;
		}
		return false;
	}
}
