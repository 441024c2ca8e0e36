// Stand-in for the host: a server level of flat, plain terrain: stone up to the surface height,
// with a band of cave air 33 to 40 blocks below the surface, and air above. It keeps and prints a
// record of every template placed.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;
import net.minecraft.world.level.storage.LevelData;

public class ServerLevel extends Level implements WorldGenLevel {
	private final StructureManager structureManager = new StructureManager();
	private final List<Placement> placements = new ArrayList<>();
	private final int surface;

	public ServerLevel(ResourceKey<Level> dimension, int surface, LevelData levelData) {
		super(dimension, levelData);
		this.surface = surface;
	}

	public StructureManager m_8875_() {
		return structureManager;
	}

	@Override
	public ServerLevel m_6018_() {
		return this;
	}

	/** Every heightmap gives the surface: the first air block. */
	@Override
	public int m_6924_(Heightmap.Types type, int x, int z) {
		return surface;
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		int depth = surface - pos.m_123342_();
		return (depth <= 0 ? Blocks.f_50016_ : depth > 32 && depth <= 40 ? Blocks.f_50627_ : Blocks.f_50069_).defaultBlockState();
	}

	public List<Placement> getPlacements() {
		return placements;
	}

	public void recordPlacement(Placement placement) {
		placements.add(placement);
		System.out.println("Placed " + placement + " in " + m_46472_());
	}

	public record Placement(ResourceLocation template, BlockPos pos, Rotation rotation, Mirror mirror) {
		@Override
		public String toString() {
			return template + " at " + pos + " rotation " + rotation + " mirror " + mirror;
		}
	}
}
