// Stand-in for the host: a chat text.
package net.minecraft.network.chat;

public interface Component {
	String getString();
}
