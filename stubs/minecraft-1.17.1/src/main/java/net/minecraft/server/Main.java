// Stand-in for the host: the dedicated server's start. It starts the server, generating a square
// of chunks of the given size and seed (arguments: [size] [seed]), then runs console commands from
// standard input, one per line, until "stop" or the end of input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Main {
	public static void main(String[] args) throws Exception {
		MinecraftServer server = new MinecraftServer(args.length > 0 ? Integer.parseInt(args[0]) : 128, args.length > 1 ? Long.parseLong(args[1]) : 1L);
		System.out.println("Done. Type a command, or stop.");
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = console.readLine()) != null && !line.trim().equals("stop");) {
			if (!line.trim().isEmpty())
				server.handleConsoleInput(line.trim());
		}
		System.out.println("Stopping the server");
	}
}
