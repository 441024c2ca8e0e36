/*
 * Lays out a market from stored templates at fixed level coordinates: two marketpath1 pieces at
 * (-12,-1,-2) and (3,-1,2), then four feature slots at (-9,-1,8), (-9,-1,-6), (-7,-1,-6) and
 * (7,-1,8). Each slot draws its own quarter-step roll and picks marketfeature1, marketfeature2,
 * marketfeature3 or fountain1. Every placement needs world to be a ServerLevel and the template
 * lookup to be non-null; otherwise that piece is skipped silently, while the rolls and log lines
 * still happen. No position comes from an argument, so each call uses the same spots.
 */
package net.renbenix.albertsadditionalstructures.procedures;

import net.renbenix.albertsadditionalstructures.AlbertsadditionalstructuresMod;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class MarketBuilderProcedure {
	/**
	 * Takes only the level and returns nothing; every placement is handed the level's own f_46441_
	 * field and the literal 3, and gets the same BlockPos as both of its position arguments.
	 */
	public static void execute(LevelAccessor world) {
		// The instanceof pattern binds _level only inside this block, which is why every placement
		// repeats the type test.
		if (world instanceof ServerLevel _level) {
			// Looks the template up by namespace albertsadditionalstructures and path marketpath1;
			// each block repeats this lookup instead of sharing one result.
			StructureTemplate template = _level.m_8875_()
					.m_74341_(new ResourceLocation("albertsadditionalstructures", "marketpath1"));
			// A null template skips this piece only; Rotation.NONE and Mirror.NONE keep the
			// template unturned and unflipped.
			if (template != null)
				template.m_74536_(_level, new BlockPos(-12, -1, -2), new BlockPos(-12, -1, -2),
						new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE)
								.m_74392_(false),
						_level.f_46441_, 3);
		}
		// Second marketpath1 piece at (3,-1,2), offset 15 in x and 4 in z from the first at
		// (-12,-1,-2).
		if (world instanceof ServerLevel _level) {
			StructureTemplate template = _level.m_8875_()
					.m_74341_(new ResourceLocation("albertsadditionalstructures", "marketpath1"));
			if (template != null)
				template.m_74536_(_level, new BlockPos(3, -1, 2), new BlockPos(3, -1, 2),
						new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE)
								.m_74392_(false),
						_level.f_46441_, 3);
		}
		// Logged on every call, before any roll, even when world is not a ServerLevel and nothing
		// was placed.
		AlbertsadditionalstructuresMod.LOGGER.info("DEBUG: Successfully completed market gen");
		// First feature slot, at (-9, -1, 8). Because the checks are chained through else, at most
		// one of marketfeature1, marketfeature2, marketfeature3 or fountain1 is placed here. Each
		// slot draws one roll of 0.25, 0.5, 0.75 or 1, and the chain places the piece it names.
		double roll = Math.ceil(Math.random() * 4) / 4;
		// The == tests are exact because k/4 for k from 0 to 4 is exactly representable as a
		// double.
		if (roll == 1) {
			if (world instanceof ServerLevel _level) {
				StructureTemplate template = _level.m_8875_()
						.m_74341_(new ResourceLocation("albertsadditionalstructures", "marketfeature1"));
				if (template != null)
					template.m_74536_(_level, new BlockPos(-9, -1, 8), new BlockPos(-9, -1, 8),
							new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE)
									.m_74392_(false),
							_level.f_46441_, 3);
			}
		} else {
			if (roll == 0.75) {
				if (world instanceof ServerLevel _level) {
					StructureTemplate template = _level.m_8875_().m_74341_(
							new ResourceLocation("albertsadditionalstructures", "marketfeature2"));
					if (template != null)
						template.m_74536_(_level, new BlockPos(-9, -1, 8), new BlockPos(-9, -1, 8),
								new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE)
										.m_74392_(false),
								_level.f_46441_, 3);
				}
			} else {
				if (roll == 0.5) {
					if (world instanceof ServerLevel _level) {
						StructureTemplate template = _level.m_8875_().m_74341_(
								new ResourceLocation("albertsadditionalstructures", "marketfeature3"));
						if (template != null)
							template.m_74536_(_level, new BlockPos(-9, -1, 8), new BlockPos(-9, -1, 8),
									new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE)
											.m_74392_(false),
									_level.f_46441_, 3);
					}
				} else {
					// A roll of 0.25 picks fountain1 rather than a fourth marketfeature; each of
					// the four outcomes has a chance of about one quarter.
					if (roll == 0.25) {
						if (world instanceof ServerLevel _level) {
							StructureTemplate template = _level.m_8875_().m_74341_(
									new ResourceLocation("albertsadditionalstructures", "fountain1"));
							if (template != null)
								template.m_74536_(_level, new BlockPos(-9, -1, 8), new BlockPos(-9, -1, 8),
										new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE)
												.m_74392_(false),
										_level.f_46441_, 3);
						}
					}
				}
			}
			// Still inside the first slot's else branch, so this line is logged only when that
			// roll was not 1.
			AlbertsadditionalstructuresMod.LOGGER.info("DEBUG: Successfully completed market gen");
		}
		// New roll for the second slot at (-9,-1,-6), 14 blocks along z from the first;
		// overwriting roll keeps the slots independent of each other.
		roll = Math.ceil(Math.random() * 4) / 4;
		if (roll == 1) {
			if (world instanceof ServerLevel _level) {
				StructureTemplate template = _level.m_8875_()
						.m_74341_(new ResourceLocation("albertsadditionalstructures", "marketfeature1"));
				if (template != null)
					template.m_74536_(_level, new BlockPos(-9, -1, -6), new BlockPos(-9, -1, -6),
							new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE)
									.m_74392_(false),
							_level.f_46441_, 3);
			}
		} else {
			// Same mapping as the first slot: 0.75 picks marketfeature2, 0.5 marketfeature3 and
			// 0.25 fountain1, only the position differs.
			if (roll == 0.75) {
				if (world instanceof ServerLevel _level) {
					StructureTemplate template = _level.m_8875_().m_74341_(
							new ResourceLocation("albertsadditionalstructures", "marketfeature2"));
					if (template != null)
						template.m_74536_(_level, new BlockPos(-9, -1, -6), new BlockPos(-9, -1, -6),
								new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE)
										.m_74392_(false),
								_level.f_46441_, 3);
				}
			} else {
				if (roll == 0.5) {
					if (world instanceof ServerLevel _level) {
						StructureTemplate template = _level.m_8875_().m_74341_(
								new ResourceLocation("albertsadditionalstructures", "marketfeature3"));
						if (template != null)
							template.m_74536_(_level, new BlockPos(-9, -1, -6), new BlockPos(-9, -1, -6),
									new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE)
											.m_74392_(false),
									_level.f_46441_, 3);
					}
				} else {
					if (roll == 0.25) {
						if (world instanceof ServerLevel _level) {
							StructureTemplate template = _level.m_8875_().m_74341_(
									new ResourceLocation("albertsadditionalstructures", "fountain1"));
							if (template != null)
								template.m_74536_(_level, new BlockPos(-9, -1, -6), new BlockPos(-9, -1, -6),
										new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE)
												.m_74392_(false),
										_level.f_46441_, 3);
						}
					}
				}
			}
		}
		// Third slot at (-7,-1,-6), 2 blocks along x from the second slot at the same z.
		roll = Math.ceil(Math.random() * 4) / 4;
		if (roll == 1) {
			if (world instanceof ServerLevel _level) {
				StructureTemplate template = _level.m_8875_()
						.m_74341_(new ResourceLocation("albertsadditionalstructures", "marketfeature1"));
				if (template != null)
					template.m_74536_(_level, new BlockPos(-7, -1, -6), new BlockPos(-7, -1, -6),
							new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE)
									.m_74392_(false),
							_level.f_46441_, 3);
			}
		} else {
			if (roll == 0.75) {
				if (world instanceof ServerLevel _level) {
					StructureTemplate template = _level.m_8875_().m_74341_(
							new ResourceLocation("albertsadditionalstructures", "marketfeature2"));
					if (template != null)
						template.m_74536_(_level, new BlockPos(-7, -1, -6), new BlockPos(-7, -1, -6),
								new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE)
										.m_74392_(false),
								_level.f_46441_, 3);
				}
			} else {
				if (roll == 0.5) {
					if (world instanceof ServerLevel _level) {
						StructureTemplate template = _level.m_8875_().m_74341_(
								new ResourceLocation("albertsadditionalstructures", "marketfeature3"));
						if (template != null)
							template.m_74536_(_level, new BlockPos(-7, -1, -6), new BlockPos(-7, -1, -6),
									new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE)
											.m_74392_(false),
									_level.f_46441_, 3);
					}
				} else {
					if (roll == 0.25) {
						if (world instanceof ServerLevel _level) {
							StructureTemplate template = _level.m_8875_().m_74341_(
									new ResourceLocation("albertsadditionalstructures", "fountain1"));
							if (template != null)
								template.m_74536_(_level, new BlockPos(-7, -1, -6), new BlockPos(-7, -1, -6),
										new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE)
												.m_74392_(false),
										_level.f_46441_, 3);
						}
					}
				}
			}
		}
		// Fourth slot at (7,-1,8), at the same z as the first slot but 16 blocks away on the other
		// x side.
		roll = Math.ceil(Math.random() * 4) / 4;
		if (roll == 1) {
			if (world instanceof ServerLevel _level) {
				StructureTemplate template = _level.m_8875_()
						.m_74341_(new ResourceLocation("albertsadditionalstructures", "marketfeature1"));
				if (template != null)
					template.m_74536_(_level, new BlockPos(7, -1, 8), new BlockPos(7, -1, 8),
							new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE)
									.m_74392_(false),
							_level.f_46441_, 3);
			}
		} else {
			if (roll == 0.75) {
				if (world instanceof ServerLevel _level) {
					StructureTemplate template = _level.m_8875_().m_74341_(
							new ResourceLocation("albertsadditionalstructures", "marketfeature2"));
					if (template != null)
						template.m_74536_(_level, new BlockPos(7, -1, 8), new BlockPos(7, -1, 8),
								new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE)
										.m_74392_(false),
								_level.f_46441_, 3);
				}
			} else {
				if (roll == 0.5) {
					if (world instanceof ServerLevel _level) {
						StructureTemplate template = _level.m_8875_().m_74341_(
								new ResourceLocation("albertsadditionalstructures", "marketfeature3"));
						if (template != null)
							template.m_74536_(_level, new BlockPos(7, -1, 8), new BlockPos(7, -1, 8),
									new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE)
											.m_74392_(false),
									_level.f_46441_, 3);
					}
				} else {
					if (roll == 0.25) {
						if (world instanceof ServerLevel _level) {
							StructureTemplate template = _level.m_8875_().m_74341_(
									new ResourceLocation("albertsadditionalstructures", "fountain1"));
							if (template != null)
								template.m_74536_(_level, new BlockPos(7, -1, 8), new BlockPos(7, -1, 8),
										new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE)
												.m_74392_(false),
										_level.f_46441_, 3);
						}
					}
				}
			}
		}
		// Logged after all four slots whatever the rolls or the level type, so it does not show
		// how many pieces were placed.
		AlbertsadditionalstructuresMod.LOGGER.info("DEBUG: Successfully completed market random gen");
	}

}
