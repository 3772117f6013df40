// Stand-in of the server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    public File dataFolder;

    public abstract void onEnable();

    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * Skips Bukkit's check that this plugin owns the command.
     */
    public PluginCommand getCommand(String name) {
        return Bukkit.server.commands.get(name);
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }
}
