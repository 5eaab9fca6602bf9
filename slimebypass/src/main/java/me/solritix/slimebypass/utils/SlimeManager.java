package me.solritix.slimebypass.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.solritix.slimebypass.SlimeBypass;
import me.solritix.slimebypass.objects.SlimeSpawner;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class SlimeManager {

    /**
     * Keyed by the location string, so there is at most one spawner per location.
     */
    public static Map<String, SlimeSpawner> slimeSpawners = new HashMap<>();

    public static void loadSlimeSpawners() {
        slimeSpawners.clear();

        // Each key under SlimeSpawners must be an integer ID, or parseInt throws and loading
        // stops.
        for (String spawnerID : SlimeBypass.slimeConfig.getConfigurationSection("SlimeSpawners").getKeys(false)) {
            String stringLocation = SlimeBypass.slimeConfig.getString("SlimeSpawners." + spawnerID + ".Location");
            Location location = Methods.getLocationFromString(stringLocation, false);
            slimeSpawners.put(stringLocation, new SlimeSpawner(Integer.parseInt(spawnerID), location));
        }
    }

    public static void addSlimeSpawner(SlimeSpawner slimeSpawner) {
        String stringLocation = Methods.getStringFromLocation(slimeSpawner.getLocation(), false);
        // The file is saved before the map changes, so a spawner is only ever in memory once it
        // has been written.
        SlimeBypass.slimeConfig.set("SlimeSpawners." + slimeSpawner.getID() + ".Location", stringLocation);
        SlimeBypass.slimeConfig.saveFile();
        slimeSpawners.put(stringLocation, slimeSpawner);
    }

    public static void deleteSlimeSpawner(SlimeSpawner slimeSpawner) {
        // Setting the ID path to null drops the whole entry, Location included.
        SlimeBypass.slimeConfig.set("SlimeSpawners." + slimeSpawner.getID(), null);
        SlimeBypass.slimeConfig.saveFile();
        slimeSpawners.remove(Methods.getStringFromLocation(slimeSpawner.getLocation(), false));
    }

    /**
     * Returns null when no spawner is registered at this location.
     */
    public static SlimeSpawner getSlimeSpawner(Location location) {
        String stringLocation = Methods.getStringFromLocation(location, false);

        if (slimeSpawners.containsKey(stringLocation)) {
            return slimeSpawners.get(stringLocation);
        }

        return null;
    }

    public static void runScheduler(JavaPlugin plugin) {
        // Every second, spawns entitys for every slime spawner and removes spawners whose block is gone.
        Bukkit.getScheduler().runTaskTimer(plugin, new Runnable() {
            @Override
            public void run() {
                // Iterate over a copy, since deleting a spawner modifies the map.
                for (SlimeSpawner slimeSpawner : new ArrayList<>(slimeSpawners.values())) {
                    if (isLocationASpawner(slimeSpawner.getLocation())) {
                        slimeSpawner.spawnEntitys();
                    } else {
                        deleteSlimeSpawner(slimeSpawner);
                    }
                }
            }
        }, 20L, 20L);
    }

    public static boolean isPlayerNearby(SlimeSpawner slimeSpawner) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            // Distance can only be measured within the same world.
            if (!p.getWorld().equals(slimeSpawner.getLocation().getWorld())) {
                continue;
            }

            // Check if the player is nearby the slime spawner.
            if (p.getLocation().distance(slimeSpawner.getLocation()) < 16) {
                return true;
            }
        }

        return false;
    }

    public static boolean isLocationASpawner(Location location) {
        if (location.getBlock().getType() != Material.SPAWNER) {
            return false;
        }

        return true;
    }

    /**
     * Returns the highest stored ID plus one, so an empty file gives 1. Gaps are not reused: IDs 1
     * and 3 give 4. The file also holds managers.SlimeManager's spawners, so no entry is overwritten.
     */
    public static int getNextSpawnerID() {
        int i = 0;

        for (String spawnerID : SlimeBypass.slimeConfig.getConfigurationSection("SlimeSpawners").getKeys(false)) {
            if (Integer.parseInt(spawnerID) > i) {
                i = Integer.parseInt(spawnerID);
            }
        }

        i++;

        return i;
    }
}
