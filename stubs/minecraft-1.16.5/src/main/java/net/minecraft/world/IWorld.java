// Stand-in for the host: what any world offers.
package net.minecraft.world;

import net.minecraft.world.storage.IWorldInfo;

public interface IWorld {
	IWorldInfo func_72912_H();

	/** Whether this is a client's world; a server's is not. */
	boolean func_201670_d();
}
