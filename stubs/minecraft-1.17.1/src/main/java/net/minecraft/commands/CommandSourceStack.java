// Stand-in for the host: who runs a command, where, and with which permission level.
package net.minecraft.commands;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
	private final ServerLevel level;
	private final Vec3 position;
	private final int permissionLevel;
	private final Entity entity;

	/**
	 * Unlike the game's constructor, this one takes only level, position, permission level and
	 * entity, with no name, rotation or server.
	 */
	public CommandSourceStack(ServerLevel level, Vec3 position, int permissionLevel, Entity entity) {
		this.level = level;
		this.position = position;
		this.permissionLevel = permissionLevel;
		this.entity = entity;
	}

	public boolean m_6761_(int level) {
		return permissionLevel >= level;
	}

	public ServerLevel m_81372_() {
		return level;
	}

	public Vec3 m_81371_() {
		return position;
	}

	public Entity m_81373_() {
		return entity;
	}
}
