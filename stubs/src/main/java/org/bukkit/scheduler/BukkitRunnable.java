// Stand-in of the server.
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable {
}
