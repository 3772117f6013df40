// Stand-in of the server: its static calls reach the running stand-in Server. The online players are a
// copy, so a player kicked in a loop over them does not end the loop.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    public static Server server;

    public static Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(server.players);
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }
}
