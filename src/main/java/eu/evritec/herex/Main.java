/*
 * Enables the plugin: loads config.yml and data.yml, builds the module list, registers each module
 * and the Flight, KillAura and Reach checks as event listeners, binds /herex to CoreCommand and,
 * when MySQL is switched on, creates SqlSettings. Settings.setup and Data.setup run first because
 * each fills its static config field only there.
 */
package eu.evritec.herex;

import eu.evritec.herex.checks.Flight;
import eu.evritec.herex.checks.KillAura;
import eu.evritec.herex.checks.Reach;
import eu.evritec.herex.commands.CoreCommand;
import eu.evritec.herex.config.Data;
import eu.evritec.herex.config.Settings;
import eu.evritec.herex.managers.ModuleManager;
import eu.evritec.herex.module.Module;
import eu.evritec.herex.mysql.SqlSettings;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Set on enable when "herex.settings.mysql.enabled" is true; records checks through addCheck.
	 */
	public static SqlSettings sqlSettings;

	@Override
	public void onEnable() {
		Settings.setup(this);
		Data.setup(this);

		PluginManager pm = Bukkit.getPluginManager();
		// Made only for its constructor's effect; the loop then reads the static activeModules
		// list, which stays filled across enables in one JVM.
		new ModuleManager();
		for (Module module : ModuleManager.activeModules) {
			pm.registerEvents(module, this);
		}
		pm.registerEvents(new Flight(), this);
		pm.registerEvents(new KillAura(this), this);
		pm.registerEvents(new Reach(this), this);

		getCommand("herex").setExecutor(new CoreCommand(this));

		FileConfiguration config = Settings.getConfig();
		if (config.getBoolean("herex.settings.mysql.enabled")) {
			sqlSettings = new SqlSettings(this, (String) config.get("herex.settings.mysql.host"), (String) config.get("herex.settings.mysql.user"),
					(String) config.get("herex.settings.mysql.database"), (String) config.get("herex.settings.mysql.password"));
		}
	}
}
