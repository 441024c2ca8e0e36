// Stand-in for the host: the server's players; it records and prints every broadcast message.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.ITextComponent;

public class PlayerList {
	private final List<String> messages = new ArrayList<>();

	public void func_232641_a_(ITextComponent message, ChatType type, UUID sender) {
		messages.add(message.getString());
		System.out.println("[Server] " + message.getString());
	}

	public List<String> getMessages() {
		return messages;
	}
}
