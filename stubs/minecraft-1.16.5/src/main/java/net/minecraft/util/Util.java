// Stand-in for the host: the game's utilities; field_240973_b_ is the nil UUID of server messages.
package net.minecraft.util;

import java.util.UUID;

public class Util {
	public static final UUID field_240973_b_ = new UUID(0L, 0L);
}
