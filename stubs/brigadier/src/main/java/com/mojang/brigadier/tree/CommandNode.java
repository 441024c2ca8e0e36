// Stand-in for the host: a node of brigadier's command tree, either a literal word or a typed
// argument, with the children that may follow it.
package com.mojang.brigadier.tree;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandNode<S> {
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
	private final String name;
	private final ArgumentType<?> type;
	private Command<S> command;
	private final Predicate<S> requirement;

	/** A null type makes a literal node, matched by its name. */
	public CommandNode(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement) {
		this.name = name;
		this.type = type;
		this.command = command;
		this.requirement = requirement;
	}

	public Command<S> getCommand() {
		return command;
	}

	public boolean canUse(S source) {
		return requirement.test(source);
	}

	public Collection<CommandNode<S>> getChildren() {
		return children.values();
	}

	/** A node with a name already present is merged into it, as brigadier does. */
	public void addChild(CommandNode<S> node) {
		CommandNode<S> existing = children.get(node.name);
		if (existing == null) {
			children.put(node.name, node);
			return;
		}
		if (node.command != null)
			existing.command = node.command;
		node.getChildren().forEach(existing::addChild);
	}

	/** Reads this node's part of the line; false when a literal does not match. */
	public boolean parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
		if (type == null)
			return reader.readUnquotedString().equals(name);
		arguments.put(name, type.parse(reader));
		return true;
	}
}
