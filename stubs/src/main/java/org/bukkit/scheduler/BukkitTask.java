// Stand-in for Bukkit's BukkitTask: a scheduled runnable that cancel() stops.
package org.bukkit.scheduler;

public class BukkitTask {

    final BukkitScheduler scheduler;
    final Runnable runnable;
    final long period;
    long nextRun;

    BukkitTask(BukkitScheduler scheduler, Runnable runnable, long nextRun, long period) {
        this.scheduler = scheduler;
        this.runnable = runnable;
        this.nextRun = nextRun;
        this.period = period;
    }

    public void cancel() { scheduler.tasks.remove(this); }
}
