/*
 * Builds a market layout in the given world from saved structure templates at fixed absolute
 * coordinates, since only the world entry of the dependency map is read. It first places
 * marketpath1 twice, then fills four feature slots, each with at most one randomly chosen
 * template, printing debug lines along the way. Each placement looks the template up by its
 * albertsadditionalstructures resource location and skips it if the lookup returns null. It places
 * the template unrotated and unmirrored, using the world's own random source. Nothing is placed
 * unless the world is a ServerWorld.
 */
package net.renbenix.albertsadditionalstructures.procedures;

import java.util.Map;

import net.renbenix.albertsadditionalstructures.AlbertsadditionalstructuresMod;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.template.PlacementSettings;
import net.minecraft.world.gen.feature.template.Template;
import net.minecraft.world.server.ServerWorld;

public class MarketBuilderProcedure {
	/**
	 * Takes a map whose only used entry is "world". It returns nothing and reports progress only
	 * through standard output.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// This is the same guard as the other procedures: a missing key logs a warning, and a null
		// value returns quietly.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				AlbertsadditionalstructuresMod.LOGGER.warn("Failed to load dependency world for procedure MarketBuilder!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// The instanceof test is repeated before every placement. A non-server world therefore
		// passes through the whole method placing nothing, yet it still draws all four rolls and
		// prints the debug lines.
		if (world instanceof ServerWorld) {
			Template template = ((ServerWorld) world).func_184163_y()
					.func_200220_a(new ResourceLocation("albertsadditionalstructures", "marketpath1"));
			if (template != null) {
				// Coordinates are absolute block positions, not offsets from where a command ran,
				// so this path piece always lands at (-12,-1,-2) in world space.
				template.func_237144_a_((ServerWorld) world, new BlockPos((-12), (-1), (-2)),
						new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false), ((World) world).field_73012_v);
			}
		}
		// This places a second copy of the same marketpath1 template at (3,-1,2), offset by +15 in
		// x and +4 in z from the first.
		if (world instanceof ServerWorld) {
			Template template = ((ServerWorld) world).func_184163_y()
					.func_200220_a(new ResourceLocation("albertsadditionalstructures", "marketpath1"));
			if (template != null) {
				template.func_237144_a_((ServerWorld) world, new BlockPos(3, (-1), 2), new PlacementSettings().func_186220_a(Rotation.NONE)
						.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false), ((World) world).field_73012_v);
			}
		}
		// This prints once both path placements have been attempted, whether or not either
		// template was found.
		System.out.println("DEBUG: Successfully completed market gen");
		// This is the first of four feature slots: (-9,-1,8), (-9,-1,-6), (-7,-1,-6) and (7,-1,8).
		// Each slot tries marketfeature1, marketfeature2, marketfeature3 and then fountain1,
		// placing at most one. Each slot draws one roll of 0.25, 0.5, 0.75 or 1, and the chain places
		// the piece whose value it names.
		double roll = Math.ceil(Math.random() * 4) / 4;
		// Math.random() lies in [0,1), so the ceiling of four times it gives 1 to 4, and dividing
		// by 4 yields exact binary fractions. That is why the == tests against 0.25, 0.5, 0.75 and
		// 1.0 match reliably. For example, 0.6 gives 2.4, ceiling 3, roll 0.75, so marketfeature2
		// is placed. Only a draw of exactly 0.0 gives a roll of 0, which matches no branch and
		// leaves the slot empty.
		if (roll == 1.0) {
			if (world instanceof ServerWorld) {
				Template template = ((ServerWorld) world).func_184163_y()
						.func_200220_a(new ResourceLocation("albertsadditionalstructures", "marketfeature1"));
				// A null template leaves this slot empty, and no other template is tried in its
				// place.
				if (template != null) {
					template.func_237144_a_((ServerWorld) world, new BlockPos((-9), (-1), 8), new PlacementSettings().func_186220_a(Rotation.NONE)
							.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false), ((World) world).field_73012_v);
				}
			}
		} else {
			// The first slot nests its remaining cases inside this else, unlike the later slots'
			// flat else-if chains. The template chosen for each roll value is the same.
			if (roll == 0.75) {
				if (world instanceof ServerWorld) {
					Template template = ((ServerWorld) world).func_184163_y()
							.func_200220_a(new ResourceLocation("albertsadditionalstructures", "marketfeature2"));
					if (template != null) {
						template.func_237144_a_((ServerWorld) world, new BlockPos((-9), (-1), 8), new PlacementSettings().func_186220_a(Rotation.NONE)
								.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false), ((World) world).field_73012_v);
					}
				}
			} else if (roll == 0.5) {
				if (world instanceof ServerWorld) {
					Template template = ((ServerWorld) world).func_184163_y()
							.func_200220_a(new ResourceLocation("albertsadditionalstructures", "marketfeature3"));
					if (template != null) {
						template.func_237144_a_((ServerWorld) world, new BlockPos((-9), (-1), 8), new PlacementSettings().func_186220_a(Rotation.NONE)
								.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false), ((World) world).field_73012_v);
					}
				}
			} else if (roll == 0.25) {
				if (world instanceof ServerWorld) {
					Template template = ((ServerWorld) world).func_184163_y()
							.func_200220_a(new ResourceLocation("albertsadditionalstructures", "fountain1"));
					if (template != null) {
						template.func_237144_a_((ServerWorld) world, new BlockPos((-9), (-1), 8), new PlacementSettings().func_186220_a(Rotation.NONE)
								.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false), ((World) world).field_73012_v);
					}
				}
			}
			// Because this print sits inside the else, the completion message appears a second
			// time only when the first slot's roll was not 1.0.
			System.out.println("DEBUG: Successfully completed market gen");
		}
		// The second slot is at (-9,-1,-6) and takes a fresh, independent roll, so two slots can
		// end up with the same template.
		roll = Math.ceil(Math.random() * 4) / 4;
		if (roll == 1.0) {
			if (world instanceof ServerWorld) {
				Template template = ((ServerWorld) world).func_184163_y()
						.func_200220_a(new ResourceLocation("albertsadditionalstructures", "marketfeature1"));
				if (template != null) {
					template.func_237144_a_((ServerWorld) world, new BlockPos((-9), (-1), (-6)), new PlacementSettings().func_186220_a(Rotation.NONE)
							.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false), ((World) world).field_73012_v);
				}
			}
		} else if (roll == 0.75) {
			if (world instanceof ServerWorld) {
				Template template = ((ServerWorld) world).func_184163_y()
						.func_200220_a(new ResourceLocation("albertsadditionalstructures", "marketfeature2"));
				if (template != null) {
					template.func_237144_a_((ServerWorld) world, new BlockPos((-9), (-1), (-6)), new PlacementSettings().func_186220_a(Rotation.NONE)
							.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false), ((World) world).field_73012_v);
				}
			}
		} else if (roll == 0.5) {
			if (world instanceof ServerWorld) {
				Template template = ((ServerWorld) world).func_184163_y()
						.func_200220_a(new ResourceLocation("albertsadditionalstructures", "marketfeature3"));
				if (template != null) {
					template.func_237144_a_((ServerWorld) world, new BlockPos((-9), (-1), (-6)), new PlacementSettings().func_186220_a(Rotation.NONE)
							.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false), ((World) world).field_73012_v);
				}
			}
		} else if (roll == 0.25) {
			if (world instanceof ServerWorld) {
				Template template = ((ServerWorld) world).func_184163_y()
						.func_200220_a(new ResourceLocation("albertsadditionalstructures", "fountain1"));
				if (template != null) {
					template.func_237144_a_((ServerWorld) world, new BlockPos((-9), (-1), (-6)), new PlacementSettings().func_186220_a(Rotation.NONE)
							.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false), ((World) world).field_73012_v);
				}
			}
		}
		// The third slot is at (-7,-1,-6), two blocks further along x than the second slot, with
		// the same y and z.
		roll = Math.ceil(Math.random() * 4) / 4;
		if (roll == 1.0) {
			if (world instanceof ServerWorld) {
				Template template = ((ServerWorld) world).func_184163_y()
						.func_200220_a(new ResourceLocation("albertsadditionalstructures", "marketfeature1"));
				if (template != null) {
					template.func_237144_a_((ServerWorld) world, new BlockPos((-7), (-1), (-6)), new PlacementSettings().func_186220_a(Rotation.NONE)
							.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false), ((World) world).field_73012_v);
				}
			}
		} else if (roll == 0.75) {
			if (world instanceof ServerWorld) {
				Template template = ((ServerWorld) world).func_184163_y()
						.func_200220_a(new ResourceLocation("albertsadditionalstructures", "marketfeature2"));
				if (template != null) {
					template.func_237144_a_((ServerWorld) world, new BlockPos((-7), (-1), (-6)), new PlacementSettings().func_186220_a(Rotation.NONE)
							.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false), ((World) world).field_73012_v);
				}
			}
		} else if (roll == 0.5) {
			if (world instanceof ServerWorld) {
				Template template = ((ServerWorld) world).func_184163_y()
						.func_200220_a(new ResourceLocation("albertsadditionalstructures", "marketfeature3"));
				if (template != null) {
					template.func_237144_a_((ServerWorld) world, new BlockPos((-7), (-1), (-6)), new PlacementSettings().func_186220_a(Rotation.NONE)
							.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false), ((World) world).field_73012_v);
				}
			}
		} else if (roll == 0.25) {
			if (world instanceof ServerWorld) {
				Template template = ((ServerWorld) world).func_184163_y()
						.func_200220_a(new ResourceLocation("albertsadditionalstructures", "fountain1"));
				if (template != null) {
					template.func_237144_a_((ServerWorld) world, new BlockPos((-7), (-1), (-6)), new PlacementSettings().func_186220_a(Rotation.NONE)
							.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false), ((World) world).field_73012_v);
				}
			}
		}
		// The fourth slot is at (7,-1,8), sharing y and z with the first slot but 16 blocks
		// further along x.
		roll = Math.ceil(Math.random() * 4) / 4;
		if (roll == 1.0) {
			if (world instanceof ServerWorld) {
				Template template = ((ServerWorld) world).func_184163_y()
						.func_200220_a(new ResourceLocation("albertsadditionalstructures", "marketfeature1"));
				if (template != null) {
					template.func_237144_a_((ServerWorld) world, new BlockPos(7, (-1), 8), new PlacementSettings().func_186220_a(Rotation.NONE)
							.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false), ((World) world).field_73012_v);
				}
			}
		} else if (roll == 0.75) {
			if (world instanceof ServerWorld) {
				Template template = ((ServerWorld) world).func_184163_y()
						.func_200220_a(new ResourceLocation("albertsadditionalstructures", "marketfeature2"));
				if (template != null) {
					template.func_237144_a_((ServerWorld) world, new BlockPos(7, (-1), 8), new PlacementSettings().func_186220_a(Rotation.NONE)
							.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false), ((World) world).field_73012_v);
				}
			}
		} else if (roll == 0.5) {
			if (world instanceof ServerWorld) {
				Template template = ((ServerWorld) world).func_184163_y()
						.func_200220_a(new ResourceLocation("albertsadditionalstructures", "marketfeature3"));
				if (template != null) {
					template.func_237144_a_((ServerWorld) world, new BlockPos(7, (-1), 8), new PlacementSettings().func_186220_a(Rotation.NONE)
							.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false), ((World) world).field_73012_v);
				}
			}
		} else if (roll == 0.25) {
			if (world instanceof ServerWorld) {
				Template template = ((ServerWorld) world).func_184163_y()
						.func_200220_a(new ResourceLocation("albertsadditionalstructures", "fountain1"));
				if (template != null) {
					template.func_237144_a_((ServerWorld) world, new BlockPos(7, (-1), 8), new PlacementSettings().func_186220_a(Rotation.NONE)
							.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false), ((World) world).field_73012_v);
				}
			}
		}
		// This prints after all four slots, including any left empty by a null template, a zero
		// roll or a non-server world.
		System.out.println("DEBUG: Successfully completed market random gen");
	}
}
