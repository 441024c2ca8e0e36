// Stand-in for the host: a Forge registry kept in a map by registry name.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
	private final Map<ResourceLocation, V> values = new HashMap<>();

	@Override
	@SafeVarargs
	public final void registerAll(V... entries) {
		for (V entry : entries)
			values.put(entry.getRegistryName(), entry);
	}

	@Override
	public V getValue(ResourceLocation key) {
		return values.get(key);
	}
}
