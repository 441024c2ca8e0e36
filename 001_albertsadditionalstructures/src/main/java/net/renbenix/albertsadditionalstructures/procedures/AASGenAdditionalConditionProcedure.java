/*
 * Checks the structure-generation gamerule held by GenAASStructuresGameRule and reports the
 * outcome. When the rule read through the world's data is on, it only prints "generating" to
 * standard output. When it is off, it broadcasts a system chat message to every player on the
 * running server.
 */
package net.renbenix.albertsadditionalstructures.procedures;

import java.util.Map;

import net.renbenix.albertsadditionalstructures.AlbertsadditionalstructuresMod;
import net.renbenix.albertsadditionalstructures.world.GenAASStructuresGameRule;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Util;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

public class AASGenAdditionalConditionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// An absent world key logs a warning, while a key mapped to null returns silently. Either
		// way, nothing else runs.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				AlbertsadditionalstructuresMod.LOGGER.warn("Failed to load dependency world for procedure AASGenAdditionalCondition!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		if (world.func_72912_H().func_82574_x().func_223586_b(GenAASStructuresGameRule.gamerule)) {
			{
		System.out.println("generating");}
		} else {
			{
		// The broadcast is skipped when the world's func_201670_d check is true or when no server
		// is running.
		if (!world.func_201670_d()) {
			MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
			if (mcserv != null)
				mcserv.func_184103_al()
						.func_232641_a_(new StringTextComponent("Tried to generate AAS structure but gamerule is set to false"), ChatType.SYSTEM, Util.field_240973_b_);
		}}
		}
	}
}
