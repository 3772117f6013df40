// Stand-in of the server: repeating tasks, run by tick() one server tick at a time.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private static class Task {
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long wait;

        Task(Plugin plugin, Runnable runnable, long delay, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.wait = delay;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();

    public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(plugin, task, delay, period));
    }

    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }

    void cancel(Runnable runnable) {
        tasks.removeIf(task -> task.runnable == runnable);
    }

    /**
     * tick() exists only in this stub: time advances only when a caller invokes it, whereas a
     * server ticks its scheduler on its own.
     */
    public void tick() {
        for (Task task : new ArrayList<>(tasks)) {
            if (tasks.contains(task) && --task.wait <= 0) {
                task.wait = task.period;
                task.runnable.run();
            }
        }
    }
}
