// Stand-in of the server.
package org.bukkit.plugin;

public interface Plugin {
}
