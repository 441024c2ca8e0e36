// Stand-in for the host: Forge's registries; this stand-in keeps the feature registry.
package net.minecraftforge.registries;

import net.minecraft.world.level.levelgen.feature.Feature;

public class ForgeRegistries {
	public static final IForgeRegistry<Feature<?>> FEATURES = new ForgeRegistry<>();
}
