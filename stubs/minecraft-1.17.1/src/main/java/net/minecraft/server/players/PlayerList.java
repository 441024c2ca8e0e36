// Stand-in for the host: the server's players; it records and prints every broadcast message.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;

public class PlayerList {
	private final List<String> messages = new ArrayList<>();

	public void m_11264_(Component message, ChatType type, UUID sender) {
		messages.add(message.getString());
		System.out.println("[Server] " + message.getString());
	}

	public List<String> getMessages() {
		return messages;
	}
}
