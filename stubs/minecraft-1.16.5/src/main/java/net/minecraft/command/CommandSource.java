// Stand-in for the host: who runs a command, where, and with which permission level.
package net.minecraft.command;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;

public class CommandSource {
	private final ServerWorld world;
	private final Vector3d pos;
	private final int permissionLevel;
	private final Entity entity;

	/**
	 * Unlike the game's constructor, this one takes only world, position, permission level and
	 * entity, with no name, rotation or server.
	 */
	public CommandSource(ServerWorld world, Vector3d pos, int permissionLevel, Entity entity) {
		this.world = world;
		this.pos = pos;
		this.permissionLevel = permissionLevel;
		this.entity = entity;
	}

	public boolean func_197034_c(int level) {
		return permissionLevel >= level;
	}

	public ServerWorld func_197023_e() {
		return world;
	}

	public Vector3d func_197036_d() {
		return pos;
	}

	public Entity func_197022_f() {
		return entity;
	}
}
