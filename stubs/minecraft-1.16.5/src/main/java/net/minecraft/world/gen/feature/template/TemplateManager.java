// Stand-in for the host: finds templates as the game does, at data/<namespace>/structures/<path>.nbt
// on the class path; an absent file gives null.
package net.minecraft.world.gen.feature.template;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TemplateManager {
	private final Map<ResourceLocation, Template> templates = new HashMap<>();

	public Template func_200220_a(ResourceLocation id) {
		return templates.computeIfAbsent(id, key -> Thread.currentThread().getContextClassLoader()
				.getResource("data/" + key.getNamespace() + "/structures/" + key.getPath() + ".nbt") == null ? null : new Template(key));
	}
}
