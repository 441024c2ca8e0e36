package net.renbenix.albertsadditionalstructures.procedures;

import java.util.HashMap;

import net.renbenix.albertsadditionalstructures.init.AlbertsadditionalstructuresModGameRules;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * Runs for "aasload": reports on the GENAASSTRUCTURES rule and, while it is on, places the template
 * named by the first word at the sender's position.
 */
public class AASLoadCommandExecutedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, HashMap<String, String> cmdparams) {
		AASGenAdditionalConditionProcedure.execute(world);
		// The condition only reports, so the rule is read again here to stop when it is off.
		if (!world.m_6106_().m_5470_().m_46207_(AlbertsadditionalstructuresModGameRules.GENAASSTRUCTURES))
			return;
		// A bare "aasload" names no template; an unknown name resolves to null. Both place nothing.
		if (cmdparams.get("0") != null && world instanceof ServerLevel _level) {
			StructureTemplate template = _level.m_8875_()
					.m_74341_(new ResourceLocation("albertsadditionalstructures", cmdparams.get("0")));
			if (template != null)
				template.m_74536_(_level, new BlockPos(x, y, z), new BlockPos(x, y, z),
						new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE)
								.m_74392_(false),
						_level.f_46441_, 3);
		}
	}
}
