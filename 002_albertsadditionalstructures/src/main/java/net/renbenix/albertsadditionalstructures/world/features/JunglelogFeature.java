/*
 * Defines a world-generation feature that, when the context's dimension key equals Level.f_46428_,
 * loads the "junglelog" template from this mod's namespace once and caches it on the instance.
 * Each call then rolls a 1% chance. On success it places the template at a random x and z, each
 * offset 0 to 15 from the context's origin, one block below the OCEAN_FLOOR_WG height, with a
 * random mirror and rotation. It returns true only when the template call reports a placement.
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

public class JunglelogFeature extends Feature<NoneFeatureConfiguration> {
	/**
	 * Declared before CONFIGURED_FEATURE because that field's initializer calls a method on this
	 * one; swapping their order would dereference a null field during class initialization.
	 */
	public static final JunglelogFeature FEATURE = (JunglelogFeature) new JunglelogFeature().setRegistryName("albertsadditionalstructures:junglelog");
	public static final ConfiguredFeature<?, ?> CONFIGURED_FEATURE = FEATURE.m_65815_(FeatureConfiguration.f_67737_);
	/**
	 * The one-argument ResourceLocation uses the default namespace, so these are four ids in that
	 * namespace, not in this mod's.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("bamboo_jungle"), new ResourceLocation("jungle_edge"), new ResourceLocation("jungle_hills"), new ResourceLocation("jungle"));

	/**
	 * Stays null until the first call that passes the dimension check; if the lookup finds nothing
	 * it stays null and is looked up again on the next call.
	 */
	private StructureTemplate template = null;

	public JunglelogFeature() {
		super(NoneFeatureConfiguration.f_67815_);
	}

	/**
	 * Returns false without placing anything when the dimension differs, the template is missing,
	 * or the chance roll fails.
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
			this.template = context.m_159774_().m_6018_().m_8875_().m_74341_(new ResourceLocation("albertsadditionalstructures", "junglelog"));
		}
		if (this.template == null)
			return false;

		// spawn chance out of 1,000,000
		if (context.m_159776_().nextInt(1000000) + 1 <= 10000) {
			// Reached when nextInt(1000000)+1, which ranges over 1 to 1,000,000, is at most 10000,
			// so for 10000 of 1,000,000 values, which is 1%.
			boolean anyPlaced = false;
			// nextInt(1) always returns 0, so count is always 1 and the loop body runs once.
			int count = context.m_159776_().nextInt(1) + 1;
			for (int i = 0; i < count; i++) {
				// For example, an origin x of 32 and a draw of 5 give x 37; z is chosen the same
				// way.
				int x = context.m_159777_().m_123341_() + context.m_159776_().nextInt(16);
				int z = context.m_159777_().m_123343_() + context.m_159776_().nextInt(16);
				int y = context.m_159774_().m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, x, z);
				// Starts the template one block below the height the heightmap reports for this
				// column.
				y--;

				BlockPos spawnTo = new BlockPos(x, y, z);

				// The same position is passed as both position arguments, and the mirror and
				// rotation indexes are drawn from the context's random source just before
				// placement.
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
			return anyPlaced;
		} else {
			return false;
		}
	}
}
