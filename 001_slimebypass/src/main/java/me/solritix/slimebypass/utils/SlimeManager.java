/*
 * Holds every tracked spawner in a static map keyed by its location string, mirrors adds and
 * deletes into SlimeSpawners.yml under each spawner's numeric ID, and runs a repeating task that
 * drives each spawner. Add, delete and lookup all build the key with the same
 * Methods.getStringFromLocation call, so a given Location resolves to one entry.
 */
package me.solritix.slimebypass.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.solritix.slimebypass.SlimeBypass;
import me.solritix.slimebypass.objects.SlimeSpawner;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class SlimeManager {

    /**
     * Putting a second spawner under the same location string replaces the first.
     */
    public static Map<String, SlimeSpawner> slimeSpawners = new HashMap<String, SlimeSpawner>();

    /*
        Loading
     */
    public static void loadSlimeSpawners(){
        slimeSpawners.clear();
        // Each child key of SlimeSpawners is a spawner ID and must parse as an integer. Loaded
        // spawners start with a fresh random countdown.
        for(String spawnerID: SlimeBypass.slimeConfig.getConfigurationSection("SlimeSpawners").getKeys(false)){
            String stringLocation = SlimeBypass.slimeConfig.getString("SlimeSpawners." + spawnerID +".Location");
            Location location = Methods.getLocationFromString(stringLocation, false);
            slimeSpawners.put(stringLocation, new SlimeSpawner(Integer.parseInt(spawnerID), location));
        }
    }

    /*
        Adding
     */
    public static void addSlimeSpawner(SlimeSpawner slimeSpawner){
        String stringLocation = Methods.getStringFromLocation(slimeSpawner.getLocation(), false);

        SlimeBypass.slimeConfig.set("SlimeSpawners." + slimeSpawner.getID() + ".Location", stringLocation);
        SlimeBypass.slimeConfig.saveFile();

        slimeSpawners.put(stringLocation, slimeSpawner);
    }

    /*
        Delete
     */
    public static void deleteSlimeSpawner(SlimeSpawner slimeSpawner){
        // Setting the whole ID entry to null drops it from the file. The map key is found by
        // rebuilding the location string.
        SlimeBypass.slimeConfig.set("SlimeSpawners." + slimeSpawner.getID(), null);
        SlimeBypass.slimeConfig.saveFile();

        slimeSpawners.remove(Methods.getStringFromLocation(slimeSpawner.getLocation(), false));
    }

    /*
        Lookup
     */
    public static SlimeSpawner getSlimeSpawner(Location location){
        String stringLocation = Methods.getStringFromLocation(location, false);
        if(slimeSpawners.containsKey(stringLocation))
            return slimeSpawners.get(stringLocation);
        return null;
    }

    /*
        Scheduler
     */
    public static void runScheduler(JavaPlugin plugin){
        // The first run comes after 20 ticks and repeats every 20 ticks. A spawner whose block is
        // no longer a spawner is deleted instead of ticked.
        Bukkit.getScheduler().runTaskTimer(plugin, new Runnable(){
            @Override
            public void run(){
                // iterate over a copy, spawners may be removed while looping
                for(SlimeSpawner spawner: new ArrayList<SlimeSpawner>(SlimeManager.slimeSpawners.values())){
                    if(isLocationASpawner(spawner.getLocation())) spawner.spawnEntitys();
                    else SlimeManager.deleteSlimeSpawner(spawner);
                }
            }
        }, 20, 20);
    }

    public static boolean isPlayerNearby(SlimeSpawner slimeSpawner){
        for(Player p: Bukkit.getOnlinePlayers()){
            if(!p.getWorld().equals(slimeSpawner.getLocation().getWorld())) continue;
            // Players in other worlds are skipped, because Location.distance fails across worlds.
            // Within 16 blocks counts as nearby.
            if(p.getLocation().distance(slimeSpawner.getLocation()) < 16) return true;
        }
        return false;
    }

    public static boolean isLocationASpawner(Location location){
        if(location.getBlock().getType() != Material.SPAWNER) return false;

        CreatureSpawner spawner = (CreatureSpawner) location.getBlock().getState();

        return true;
    }

    public static int getNextSpawnerID(){
        int i = 0;
        for(SlimeSpawner slimeSpawner: slimeSpawners.values()){
            if(slimeSpawner.getID() > i) i = slimeSpawner.getID();
        }
        // One above the highest ID in use: IDs 1 and 4 give 5, and an empty map gives 1.
        return ++i;
    }

}
