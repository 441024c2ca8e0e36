// Stand-in for the host: a registry of values by id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
	private final Map<ResourceLocation, T> values = new HashMap<>();

	public static <T> T m_122965_(Registry<? super T> registry, ResourceLocation id, T value) {
		registry.values.put(id, value);
		return value;
	}

	public T get(ResourceLocation id) {
		return values.get(id);
	}
}
