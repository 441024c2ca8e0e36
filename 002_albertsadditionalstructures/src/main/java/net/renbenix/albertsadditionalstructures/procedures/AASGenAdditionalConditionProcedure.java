/*
 * Checks the GENAASSTRUCTURES rule for the given world and only reports on it. When the rule is
 * off, a system chat message goes out through the current server; when it is on, an info line is
 * logged. Nothing is generated here.
 */
package net.renbenix.albertsadditionalstructures.procedures;

import net.renbenix.albertsadditionalstructures.AlbertsadditionalstructuresMod;
import net.renbenix.albertsadditionalstructures.init.AlbertsadditionalstructuresModGameRules;
import net.minecraft.Util;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.fmllegacy.server.ServerLifecycleHooks;

public class AASGenAdditionalConditionProcedure {
	public static void execute(LevelAccessor world) {
		if (!world.m_6106_().m_5470_().m_46207_(AlbertsadditionalstructuresModGameRules.GENAASSTRUCTURES)) {
			// Skipped whenever world.m_5776_() is true, so such calls send no message.
			if (!world.m_5776_()) {
				MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
				// With no running server, getCurrentServer gives null and the message is dropped.
				if (mcserv != null)
					mcserv.m_6846_().m_11264_(new TextComponent("Tried to generate AAS structure but gamerule is set to false"), ChatType.SYSTEM, Util.f_137441_);
			}
		} else {
			{

				// Logs only; execute returns void, so callers learn nothing about the rule.
				AlbertsadditionalstructuresMod.LOGGER.info("generating");
			}
		}
	}

}
