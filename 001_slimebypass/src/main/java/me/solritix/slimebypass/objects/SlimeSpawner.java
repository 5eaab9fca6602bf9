/*
 * One tracked spawner holds its ID, its block location and a countdown in scheduler runs. On each
 * run of SlimeManager's timer it counts down. Once the count is at zero and a player is nearby, it
 * spawns four slimes around itself and draws a new countdown.
 */
package me.solritix.slimebypass.objects;

import java.util.Random;

import me.solritix.slimebypass.utils.SlimeManager;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;

public class SlimeSpawner {

    private int id;
    private int respawnTime;
    private Location location;

    public SlimeSpawner(int id, Location location){
        this.id = id;
        this.location = location;
        newRandomRespawnTime();
    }

    /*
        Getters
     */
    public int getID(){
        return this.id;
    }
    public Location getLocation(){
        return this.location;
    }

    /**
     * The countdown keeps falling with no player near but stops at zero. Starting from 7, slimes
     * appear on the seventh run at the earliest, and only if a player is in range then.
     */
    public void spawnEntitys(){
        if(respawnTime != 0){
            respawnTime--;
        }

        // check for nearby players
        if(!SlimeManager.isPlayerNearby(this)) return;
        if(respawnTime > 0) return;
        newRandomRespawnTime();

        // spawn slimes
        for(int i = 0; i < 4; i++){
            this.location.getWorld().spawnEntity(getNewRandomLocation(), EntityType.SLIME);
        }
    }

    private Location getNewRandomLocation(){
        int spawnDistance = 3;

        Location location = new Location(getLocation().getWorld(), 0, 0, 0);
        // Math.random() is in [0,1), so times 6 minus 3 gives an offset in [-3, 3).
        location.setX(getLocation().getX() + Math.random() * spawnDistance * 2 - spawnDistance);
        location.setZ(getLocation().getZ() + Math.random() * spawnDistance * 2 - spawnDistance);

        // Y
        double min = getLocation().getY() - 3;
        double max = getLocation().getY() + 3;
        double randomYCoordinate = min + (max - min) * new Random().nextDouble();
        location.setY(randomYCoordinate);

        return location;
    }

    private void newRandomRespawnTime(){
        int min = 5;  // Minimaal aantal seconden
        int max = 10; // Maximaal aantal seconden

        // nextInt(6) gives 0..5, and adding 5 gives 5 to 10 inclusive.
        respawnTime = new Random().nextInt(max - min + 1) + min;
    }

}
