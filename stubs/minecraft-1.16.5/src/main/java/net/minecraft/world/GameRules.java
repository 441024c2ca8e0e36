// Stand-in for the host: the game rules, registered by key with a default and settable per server.
package net.minecraft.world;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class GameRules {
	private static final Map<RuleKey<?>, RuleType<?>> RULES = new LinkedHashMap<>();
	private final Map<RuleKey<?>, RuleValue<?>> values = new HashMap<>();

	public static <T extends RuleValue<T>> RuleKey<T> func_234903_a_(String name, Category category, RuleType<T> type) {
		RuleKey<T> key = new RuleKey<>(name);
		// A repeated name adds a second key here; the game throws on duplicate registration.
		RULES.put(key, type);
		return key;
	}

	public static Collection<RuleKey<?>> getKeys() {
		return RULES.keySet();
	}

	@SuppressWarnings("unchecked")
	public <T extends RuleValue<T>> T get(RuleKey<T> key) {
		// Made on first read here; the game creates every rule's value in the constructor.
		return (T) values.computeIfAbsent(key, k -> RULES.get(k).create());
	}

	public boolean func_223586_b(RuleKey<BooleanValue> key) {
		return get(key).get();
	}

	public static final class RuleKey<T extends RuleValue<T>> {
		private final String name;

		private RuleKey(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	public enum Category {
		SPAWNING
	}

	public static class RuleType<T extends RuleValue<T>> {
		private final Supplier<T> factory;

		private RuleType(Supplier<T> factory) {
			this.factory = factory;
		}

		T create() {
			return factory.get();
		}
	}

	public abstract static class RuleValue<T extends RuleValue<T>> {
	}

	public static class BooleanValue extends RuleValue<BooleanValue> {
		private boolean value;

		private BooleanValue(boolean value) {
			this.value = value;
		}

		public static RuleType<BooleanValue> func_223568_b(boolean defaultValue) {
			return new RuleType<>(() -> new BooleanValue(defaultValue));
		}

		public boolean get() {
			return value;
		}

		public void set(boolean value) {
			this.value = value;
		}
	}
}
