// Stand-in for the host: a world on the server side, where templates are placed.
package net.minecraft.world;

public interface IServerWorld extends IWorld {
}
