// Stand-in for the host: the blocks of the stand-in world: air, stone and cave air (f_50627_).
package net.minecraft.world.level.block;

public class Blocks {
	public static final Block f_50016_ = new Block();
	public static final Block f_50069_ = new Block();
	public static final Block f_50627_ = new Block();
}
