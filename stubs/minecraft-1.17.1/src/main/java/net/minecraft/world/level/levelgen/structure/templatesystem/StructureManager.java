// Stand-in for the host: finds templates as the game does, at data/<namespace>/structures/<path>.nbt
// on the class path; an absent file gives null.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class StructureManager {
	private final Map<ResourceLocation, StructureTemplate> templates = new HashMap<>();

	public StructureTemplate m_74341_(ResourceLocation id) {
		return templates.computeIfAbsent(id, key -> Thread.currentThread().getContextClassLoader()
				.getResource("data/" + key.getNamespace() + "/structures/" + key.getPath() + ".nbt") == null ? null : new StructureTemplate(key));
	}
}
