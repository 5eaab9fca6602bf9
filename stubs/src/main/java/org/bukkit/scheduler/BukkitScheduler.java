// Stand-in for Bukkit's scheduler: time moves only when the server ticks, 20 ticks a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    /** Runs the task after delay ticks (at least one), then every period ticks. */
    public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(this, runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    public void tick() {
        currentTick++;
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (task.nextRun != currentTick || !tasks.contains(task)) { continue; }
            task.nextRun += task.period;
            task.runnable.run();
        }
    }

    /** Drops every task, as a reload does. */
    public void cancelTasks() { tasks.clear(); }
}
