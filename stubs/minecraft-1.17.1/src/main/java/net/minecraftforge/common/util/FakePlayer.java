// Stand-in for the host: Forge's player with no client behind it.
package net.minecraftforge.common.util;

import net.minecraft.world.entity.Entity;

public class FakePlayer extends Entity {
}
