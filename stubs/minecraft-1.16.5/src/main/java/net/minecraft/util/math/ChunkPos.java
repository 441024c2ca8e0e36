// Stand-in for the host: a chunk position, the type of PlacementSettings' chunk bound.
package net.minecraft.util.math;

public class ChunkPos {
}
