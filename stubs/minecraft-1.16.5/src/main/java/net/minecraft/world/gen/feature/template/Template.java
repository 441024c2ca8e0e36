// Stand-in for the host: a structure template; placing it records the placement in the world.
package net.minecraft.world.gen.feature.template;

import java.util.Random;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IServerWorld;
import net.minecraft.world.server.ServerWorld;

public class Template {
	private final ResourceLocation id;

	public Template(ResourceLocation id) {
		this.id = id;
	}

	public void func_237144_a_(IServerWorld world, BlockPos pos, PlacementSettings settings, Random random) {
		((ServerWorld) world).recordPlacement(new ServerWorld.Placement(id, pos, settings.getRotation(), settings.getMirror()));
	}
}
