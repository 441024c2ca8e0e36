// Stand-in for the host: a world with its settings and random source.
package net.minecraft.world;

import java.util.Random;

import net.minecraft.world.storage.IWorldInfo;

public abstract class World implements IWorld {
	public final Random field_73012_v = new Random();
	private final IWorldInfo worldInfo;

	protected World(IWorldInfo worldInfo) {
		this.worldInfo = worldInfo;
	}

	@Override
	public IWorldInfo func_72912_H() {
		return worldInfo;
	}

	@Override
	public boolean func_201670_d() {
		return false;
	}
}
