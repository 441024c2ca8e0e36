// Stand-in for the host: an entity in a world.
package net.minecraft.entity;

public class Entity {
}
