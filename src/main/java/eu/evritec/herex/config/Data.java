/*
 * Keeps data.yml as one static FileConfiguration that setup loads and the checks share; getConfig
 * gives null before setup, and save rewrites the whole file, only printing an IOException.
 */
package eu.evritec.herex.config;

import eu.evritec.herex.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * data.yml in the plugin's folder: the per-player counters of the checks ("<name>.checks....").
 */
public class Data {
	private static File file;
	private static FileConfiguration config;

	public static void setup(Main plugin) {
		file = new File(plugin.getDataFolder(), "data.yml");
		config = YamlConfiguration.loadConfiguration(file);
	}

	public static FileConfiguration getConfig() {
		return config;
	}

	public static void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
