// Stand-in for the host: a plain chat text.
package net.minecraft.network.chat;

public record TextComponent(String getString) implements Component {
}
