/*
 * Reads the world, the sender's x, y and z and the parsed command words from a dependency map,
 * returning early when any is missing, then hands the world alone to
 * AASGenAdditionalConditionProcedure. After that it reads the genAASStructures rule itself. On a
 * server world it looks the first word up in the world's template manager under the mod's
 * namespace and places that template unrotated and unmirrored, using the world's random source.
 */
package net.renbenix.albertsadditionalstructures.procedures;

import java.util.HashMap;
import java.util.Map;

import net.renbenix.albertsadditionalstructures.AlbertsadditionalstructuresMod;
import net.renbenix.albertsadditionalstructures.world.GenAASStructuresGameRule;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.template.PlacementSettings;
import net.minecraft.world.gen.feature.template.Template;
import net.minecraft.world.server.ServerWorld;

/**
 * Runs for "aasload": reports on the genAASStructures rule and, while it is on, places the template
 * named by the first word at the sender's position.
 */
public class AASLoadCommandExecutedProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Each dependency is checked the same way and in this order. A key mapped to null returns
		// silently, while an absent key also logs a warning, so the first failure ends the call.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				AlbertsadditionalstructuresMod.LOGGER.warn("Failed to load dependency world for procedure AASLoadCommandExecuted!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				AlbertsadditionalstructuresMod.LOGGER.warn("Failed to load dependency x for procedure AASLoadCommandExecuted!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				AlbertsadditionalstructuresMod.LOGGER.warn("Failed to load dependency y for procedure AASLoadCommandExecuted!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				AlbertsadditionalstructuresMod.LOGGER.warn("Failed to load dependency z for procedure AASLoadCommandExecuted!");
			return;
		}
		if (dependencies.get("cmdparams") == null) {
			if (!dependencies.containsKey("cmdparams"))
				AlbertsadditionalstructuresMod.LOGGER.warn("Failed to load dependency cmdparams for procedure AASLoadCommandExecuted!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// The casts need boxed Doubles; an Integer stored under x, y or z throws
		// ClassCastException.
		double x = (double) dependencies.get("x");
		double y = (double) dependencies.get("y");
		double z = (double) dependencies.get("z");
		// Only word "0" is read, so later words are ignored: "aasload marketpath1 fountain1"
		// places marketpath1.
		String name = ((HashMap<String, String>) dependencies.get("cmdparams")).get("0");
		{
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("world", world);
			AASGenAdditionalConditionProcedure.executeProcedure($_dependencies);
		}
		// The condition only reports, so the rule is read again here to stop when it is off.
		if (!world.func_72912_H().func_82574_x().func_223586_b(GenAASStructuresGameRule.gamerule))
			return;
		// A bare "aasload" names no template; an unknown name resolves to null. Both place nothing.
		if (name != null && world instanceof ServerWorld) {
			Template template = ((ServerWorld) world).func_184163_y()
					.func_200220_a(new ResourceLocation("albertsadditionalstructures", name));
			if (template != null) {
				// BlockPos floors each coordinate, so a sender at (10.7, 64, -3.2) gives (10, 64,
				// -4).
				template.func_237144_a_((ServerWorld) world, new BlockPos(x, y, z), new PlacementSettings().func_186220_a(Rotation.NONE)
						.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false), ((World) world).field_73012_v);
			}
		}
	}
}
