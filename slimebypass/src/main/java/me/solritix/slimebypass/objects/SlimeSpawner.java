/*
 * Holds one stored slime spawner: its config ID, its block location, the players tracked near it
 * and the repeating task that spawns slimes while it is activated. Activating schedules a
 * SpawnSlimesTask on the server scheduler, deactivating cancels that task, and deleting removes
 * the entry from both the config file and the manager's map.
 */
package me.solritix.slimebypass.objects;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import me.solritix.slimebypass.SlimeBypass;
import me.solritix.slimebypass.utils.Methods;
import me.solritix.slimebypass.utils.Settings;
import me.solritix.slimebypass.utils.SlimeManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class SlimeSpawner {

    private int id, respawnTime;
    private Location location;
    /**
     * The move and quit listeners fill and empty this set. MoveListener activates the spawner for
     * the first player in range and deactivates it once the set is empty.
     */
    private final Set<Player> playersInSpawnerRegion = new HashSet<>();
    private BukkitTask spawnSlimesTask;

    public SlimeSpawner(int id, Location location) {
        this.id = id;
        this.location = location;
        newRandomRespawnTime();

    }

    public int getID() { return id; }

    public Location getLocation() { return location; }

    public Set<Player> getPlayersInSpawnerRegion() { return playersInSpawnerRegion; }

    /**
     * Activation is tracked only by this task reference, which deActivateSpawner clears.
     */
    public boolean isActivated() { return spawnSlimesTask != null; }

    /**
     * Spawns slimes every SpawnerActivateTime Min to Max seconds, first after one such wait.
     */
    public void activateSlimeSpawner() {
        Settings settings = new Settings();
        // For example, a drawn value of 10 gives 200 ticks, which is both the first delay and the
        // period until the spawner is reactivated.
        long ticks = Methods.randomInteger(settings.SPAWNER_ACTIVATE_TIME_MAX, settings.SPAWNER_ACTIVATE_TIME_MIN) * 20L;
        spawnSlimesTask = Bukkit.getScheduler().runTaskTimer(SlimeBypass.getInstance(), new SpawnSlimesTask(this), ticks, ticks);
    }

    public void deActivateSpawner() {
        if (spawnSlimesTask != null) {
            spawnSlimesTask.cancel();
            spawnSlimesTask = null;
        }
    }

    public void deleteSlimeSpawner() {
        // The config entry is cleared by ID and the map entry by location string. If the config
        // entry stayed, the loader would restore the spawner on the next enable while the block
        // still spawns slimes.
        SlimeBypass.slimeConfig.set("SlimeSpawners." + id, null);
        SlimeBypass.slimeConfig.saveFile();
        me.solritix.slimebypass.managers.SlimeManager.getSlimeSpawners().remove(Methods.getStringFromLocation(location, false, ','));
    }

    public void spawnEntitys() {
        // The counter falls on every call, even when no player is near. With respawnTime 10 the
        // tenth call reaches 0, and spawning then waits for the first call that has a player
        // nearby.
        if (respawnTime != 0) { respawnTime--; }
        if (!SlimeManager.isPlayerNearby(this)) { return; }
        if (respawnTime > 0) { return; }

        newRandomRespawnTime(); // pick a new random time

        for (int i = 0; i < 4; i ++) {
            getLocation().getWorld().spawnEntity(getNewRandomLocation(), EntityType.SLIME);
        }
    } // spawn 4 slimes

    private Location getNewRandomLocation() {
        int spawnDistance = 3; // distance from spawner where slimes can spawn

        Location location = new Location(getLocation().getWorld(), 0,0,0); // we dont want to change current location


        // The offset is uniform in [-3, 3) on each horizontal axis, and the same applies to Y
        // below.
        location.setX(getLocation().getX() + (Math.random() * spawnDistance * 2) - spawnDistance);
        location.setZ(getLocation().getZ() + (Math.random() * spawnDistance * 2) - spawnDistance);

        double min = getLocation().getY() - spawnDistance;
        double max = getLocation().getY() + spawnDistance;
        location.setY(min + (max - min) * new Random().nextDouble());

        return location;
    }

    private void newRandomRespawnTime() { // Pick a new random time to respawn slimes
        int min = 10;
        int max = 40;
        // nextInt(31) + 10 gives a value from 10 to 40 inclusive.
        respawnTime = new Random().nextInt((max - min) + 1) + min;
    }
}
