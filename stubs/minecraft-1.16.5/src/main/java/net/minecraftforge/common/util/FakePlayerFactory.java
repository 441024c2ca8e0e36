// Stand-in for the host: gives the fake player of a world.
package net.minecraftforge.common.util;

import net.minecraft.world.server.ServerWorld;

public class FakePlayerFactory {
	public static FakePlayer getMinecraft(ServerWorld world) {
		return new FakePlayer();
	}
}
