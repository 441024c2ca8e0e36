// Stand-in for the host: the game's utilities; f_137441_ is the nil UUID of server messages.
package net.minecraft;

import java.util.UUID;

public class Util {
	public static final UUID f_137441_ = new UUID(0L, 0L);
}
