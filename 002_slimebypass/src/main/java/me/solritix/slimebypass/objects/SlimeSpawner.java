package me.solritix.slimebypass.objects;

import java.util.Random;

import me.solritix.slimebypass.utils.SlimeManager;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;

/**
 * One spawner, whose respawnTime counts down once per spawnEntitys call.
 */
public class SlimeSpawner {

    private int id, respawnTime;
    private Location location;


    public SlimeSpawner(int id, Location location) {
        this.id = id;
        this.location = location;
        newRandomRespawnTime();

    }

    public int getID() { return id; }

    public Location getLocation() { return location; }

    public void spawnEntitys() {
        // The countdown falls even with no player nearby, and it stops at 0.
        if (respawnTime != 0) { respawnTime--; }
        if (!SlimeManager.isPlayerNearby(this)) { return; }
        // A finished countdown waits until a player is nearby.
        if (respawnTime > 0) { return; }

        newRandomRespawnTime(); // pick a new random time

        for (int i = 0; i < 4; i ++) {
            getLocation().getWorld().spawnEntity(getNewRandomLocation(), EntityType.SLIME);
        }
    } // spawn 4 slimes

    private Location getNewRandomLocation() {
        int spawnDistance = 3; // distance from spawner where slimes can spawn

        Location location = new Location(getLocation().getWorld(), 0,0,0); // we dont want to change current location


        // Offsets fall in [-3, 3) blocks. A random value of 0.5 gives an offset of 0.
        location.setX(getLocation().getX() + (Math.random() * spawnDistance * 2) - spawnDistance);
        location.setZ(getLocation().getZ() + (Math.random() * spawnDistance * 2) - spawnDistance);

        double min = getLocation().getY() - 3;
        double max = getLocation().getY() + 3;
        // Height falls anywhere from 3 below to 3 above the spawner.
        location.setY(min + (max - min) * new Random().nextDouble());

        return location;
    }

    private void newRandomRespawnTime() { // Pick a new random time to respawn slimes
        int min = 10;
        int max = 40;
        // nextInt(31) + 10 gives 10 to 40 inclusive.
        respawnTime = new Random().nextInt((max - min) + 1) + min;
    }
}
