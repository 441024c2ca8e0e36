/*
 * Places the nethergrowth2 structure template, only in the level whose dimension key is
 * Level.f_46428_. The template is looked up once it is first needed, then cached in an instance
 * field of the single static FEATURE. A roll passing on about one call in a thousand lets
 * placement go ahead. The template is then placed once, at a random column within 16 blocks of the
 * context origin and one block below the OCEAN_FLOOR_WG height, with a random mirror and rotation.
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

public class Nethergrowth2Feature extends Feature<NoneFeatureConfiguration> {
	/**
	 * The cast restores this class from setRegistryName's return type; the field must come before
	 * CONFIGURED_FEATURE, which reads it during static initialization.
	 */
	public static final Nethergrowth2Feature FEATURE = (Nethergrowth2Feature) new Nethergrowth2Feature()
		.setRegistryName("albertsadditionalstructures:nethergrowth_2");
	public static final ConfiguredFeature<?, ?> CONFIGURED_FEATURE = FEATURE.m_65815_(FeatureConfiguration.f_67737_);
	public static final Set<ResourceLocation> GENERATE_BIOMES = null;

	public Nethergrowth2Feature() {
		super(NoneFeatureConfiguration.f_67815_);
	}

	// Keeps a reference to feature structure, but retrieved at runtime
	private StructureTemplate template = null;

	/**
	 * Returns true only when the dimension matches, the template is present, the roll passes and
	 * the placement call succeeds.
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		boolean dimensionCriteria = false;
		ResourceKey<Level> dimension = context.m_159774_().m_6018_().m_46472_();
		if (dimension == Level.f_46428_)
			dimensionCriteria = true;
		if (!dimensionCriteria)
			return false;
		// Looked up on the first call and again on each call while the lookup returns null.
		if (this.template == null) {
			this.template = context.m_159774_().m_6018_().m_8875_()
					.m_74341_(new ResourceLocation("albertsadditionalstructures", "nethergrowth2"));
		}
		if (template == null)
			return false;
		int x = 0, y = 0, z = 0;
		// The helper returns min..max inclusive: (0, 999999) draws nextInt(1000000), and adding 1
		// gives 1..1000000; values of 1000 or less pass.
		if ((new Object() {
			public int nextInt(int min, int max) {
				return min + context.m_159776_().nextInt(1 - min + max);
			}
		}.nextInt(0, 999999) + 1) <= 1000) {
			boolean anyPlaced = false;
			// nextInt(1, 1) is always 1, so placement is attempted once.
			int count = new Object() {
				public int nextInt(int min, int max) {
					return min + context.m_159776_().nextInt(1 - min + max);
				}
			}.nextInt(1, 1);
			for (int i = 0; i < count; i++) {
				// nextInt(0, 15) is nextInt(16), so the offset from the origin's x is 0..15; z
				// works alike.
				x = (context.m_159777_().m_123341_() + new Object() {
					public int nextInt(int min, int max) {
						return min + context.m_159776_().nextInt(1 - min + max);
					}
				}.nextInt(0, 15));
				z = (context.m_159777_().m_123343_() + new Object() {
					public int nextInt(int min, int max) {
						return min + context.m_159776_().nextInt(1 - min + max);
					}
				}.nextInt(0, 15));
				y = context.m_159774_().m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, x, z);
				// Places the origin one block below the heightmap value for this column.
				y += -1;
				BlockPos spawnTo = new BlockPos(x, y, z);
				// The mirror comes from index 0 or 1 and the rotation from index 0..2 of their
				// enum values; anyPlaced records whether this call returned true.
				if (this.template
						.m_74536_(context.m_159774_(), spawnTo, spawnTo,
								new StructurePlaceSettings()
										.m_74377_(Mirror.values()[new Object() {
											public int nextInt(int min, int max) {
												return min + context.m_159776_().nextInt(1 - min + max);
											}
										}.nextInt(0, 1)])
										.m_74379_(Rotation.values()[new Object() {
											public int nextInt(int min, int max) {
												return min + context.m_159776_().nextInt(1 - min + max);
											}
										}.nextInt(0, 2)])

										.m_74390_(context.m_159776_()).m_74383_(BlockIgnoreProcessor.f_74046_)
										.m_74392_(false),
								context.m_159776_(), 2))
					anyPlaced = true;
			}
			return anyPlaced;
		}
		// A roll above 1000 returns here, placing nothing.
		return false;
	}
}
