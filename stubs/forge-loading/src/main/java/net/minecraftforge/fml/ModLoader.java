// Stand-in for the host: loads mods the way Forge does. Each META-INF/mods.toml on the class path
// names a mod id; the @Mod class of that id in the same jar or folder is constructed, then every
// @Mod.EventBusSubscriber class there is initialised and registered on its bus.
package net.minecraftforge.fml;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;

public class ModLoader {
	/** The mod bus; this stand-in loads one mod, so it keeps one. */
	public static final IEventBus MOD_BUS = new EventBus();
	private static final Map<String, Object> MODS = new LinkedHashMap<>();
	private static boolean loaded;

	/** Loads every mod once per process, as the game does. */
	public static synchronized void loadMods() throws Exception {
		if (loaded)
			return;
		loaded = true;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
			String modId = readModId(toml);
			List<Class<?>> classes = new ArrayList<>();
			for (String name : classNamesBeside(toml))
				classes.add(Class.forName(name, false, loader));
			for (Class<?> type : classes) {
				Mod mod = type.getAnnotation(Mod.class);
				if (mod != null && mod.value().equals(modId))
					MODS.put(modId, type.getConstructor().newInstance());
			}
			if (!MODS.containsKey(modId))
				throw new IllegalStateException("No @Mod class for mod id " + modId);
			for (Class<?> type : classes) {
				Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
				if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId)))
					(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS)
							.register(Class.forName(type.getName(), true, loader));
			}
		}
	}

	public static Object getMod(String modId) {
		return MODS.get(modId);
	}

	/** The first modId under a [[mods]] table. */
	private static String readModId(URL toml) throws IOException {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8))) {
			boolean inMods = false;
			for (String line; (line = reader.readLine()) != null;) {
				line = line.trim();
				if (line.startsWith("["))
					inMods = line.equals("[[mods]]");
				else if (inMods && line.startsWith("modId"))
					return line.substring(line.indexOf('"') + 1, line.lastIndexOf('"'));
			}
		}
		throw new IOException("No [[mods]] modId in " + toml);
	}

	private static List<String> classNamesBeside(URL toml) throws IOException, URISyntaxException {
		List<String> files;
		if (toml.getProtocol().equals("jar")) {
			files = ((JarURLConnection) toml.openConnection()).getJarFile().stream().map(JarEntry::getName).collect(Collectors.toList());
		} else {
			Path root = Paths.get(toml.toURI()).getParent().getParent();
			try (Stream<Path> walk = Files.walk(root)) {
				files = walk.map(path -> root.relativize(path).toString().replace(File.separatorChar, '/')).collect(Collectors.toList());
			}
		}
		return files.stream().filter(name -> name.endsWith(".class") && !name.endsWith("module-info.class"))
				.map(name -> name.substring(0, name.length() - ".class".length()).replace('/', '.')).collect(Collectors.toList());
	}
}
