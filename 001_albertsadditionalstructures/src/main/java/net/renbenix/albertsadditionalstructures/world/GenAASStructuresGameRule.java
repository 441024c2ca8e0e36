/*
 * Holds the key of the boolean game rule genAASStructures, in the spawning category and on by
 * default, created when the class is initialised.
 */
package net.renbenix.albertsadditionalstructures.world;

import net.minecraft.world.GameRules;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class GenAASStructuresGameRule {

	public static final GameRules.RuleKey<GameRules.BooleanValue> gamerule = GameRules.func_234903_a_("genAASStructures", GameRules.Category.SPAWNING, GameRules.BooleanValue.func_223568_b(true));
}
