package net.renbenix.albertsadditionalstructures;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraftforge.fml.common.Mod;

/**
 * The mod's start, constructed by Forge from the mod id in mods.toml. Its procedures log through
 * LOGGER.
 */
@Mod("albertsadditionalstructures")
public class AlbertsadditionalstructuresMod {
	public static final Logger LOGGER = LogManager.getLogger(AlbertsadditionalstructuresMod.class);
}
