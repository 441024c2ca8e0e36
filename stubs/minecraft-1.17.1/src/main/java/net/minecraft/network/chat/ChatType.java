// Stand-in for the host: where a chat message shows.
package net.minecraft.network.chat;

public enum ChatType {
	SYSTEM
}
