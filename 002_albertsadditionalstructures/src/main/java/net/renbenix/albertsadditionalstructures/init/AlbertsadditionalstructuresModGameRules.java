/*
 * Declares the genAASStructures game rule in the SPAWNING category as a boolean created with the
 * argument true, kept in a public static key for lookups.
 */
package net.renbenix.albertsadditionalstructures.init;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class AlbertsadditionalstructuresModGameRules {

	public final static GameRules.Key<GameRules.BooleanValue> GENAASSTRUCTURES = GameRules.m_46189_("genAASStructures", GameRules.Category.SPAWNING, GameRules.BooleanValue.m_46250_(true));
}
