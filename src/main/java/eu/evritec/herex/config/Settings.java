/*
 * Loads config.yml once at enable, puts the jar's config.yml under it as defaults and saves at
 * once, so the file on disk holds every default key. getConfig returns the live object, so a set
 * is seen by any later getConfig call without saving.
 */
package eu.evritec.herex.config;

import eu.evritec.herex.Main;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * config.yml in the plugin's folder, completed with the defaults that the jar ships.
 */
public class Settings {
	private static File file;
	private static FileConfiguration config;

	public static void setup(Main plugin) {
		file = new File(plugin.getDataFolder(), "config.yml");
		config = YamlConfiguration.loadConfiguration(file);
		config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(plugin.getResource("config.yml"), StandardCharsets.UTF_8)));
		config.options().copyDefaults(true);
		save();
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
