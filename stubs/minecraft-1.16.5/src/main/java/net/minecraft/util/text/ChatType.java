// Stand-in for the host: where a chat message shows.
package net.minecraft.util.text;

public enum ChatType {
	SYSTEM
}
