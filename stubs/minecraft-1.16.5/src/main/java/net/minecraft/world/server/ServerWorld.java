// Stand-in for the host: the server's world. It keeps and prints a record of every template placed.
package net.minecraft.world.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IServerWorld;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.template.TemplateManager;
import net.minecraft.world.storage.IWorldInfo;

public class ServerWorld extends World implements IServerWorld {
	/**
	 * Per world here; the game's world returns the server's shared manager.
	 */
	private final TemplateManager templateManager = new TemplateManager();
	private final List<Placement> placements = new ArrayList<>();

	public ServerWorld(IWorldInfo worldInfo) {
		super(worldInfo);
	}

	public TemplateManager func_184163_y() {
		return templateManager;
	}

	public List<Placement> getPlacements() {
		return placements;
	}

	/**
	 * Not a game method; template placement ends here instead of setting blocks.
	 */
	public void recordPlacement(Placement placement) {
		placements.add(placement);
		System.out.println("Placed " + placement);
	}

	public static class Placement {
		public final ResourceLocation template;
		public final BlockPos pos;
		public final Rotation rotation;
		public final Mirror mirror;

		public Placement(ResourceLocation template, BlockPos pos, Rotation rotation, Mirror mirror) {
			this.template = template;
			this.pos = pos;
			this.rotation = rotation;
			this.mirror = mirror;
		}

		@Override
		public String toString() {
			return template + " at " + pos + " rotation " + rotation + " mirror " + mirror;
		}
	}
}
