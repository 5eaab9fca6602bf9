/*
 * Owns the registry of slime spawners: a map from a location string to its SlimeSpawner, backed by
 * the SlimeSpawners section of the config file. Loading rebuilds the map from the config and drops
 * entries whose block is no longer a slime spawner. Creating a spawner writes the config first and
 * then the map. A lookup returns a CompletableFuture that is completed only when the location is
 * stored.
 */
package me.solritix.slimebypass.managers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import me.solritix.slimebypass.SlimeBypass;
import me.solritix.slimebypass.objects.SlimeSpawner;
import me.solritix.slimebypass.utils.Methods;

import org.bukkit.Location;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;

public class SlimeManager {

    /**
     * Every key comes from Methods.getStringFromLocation with false and ','. The loader reuses the
     * string that createSlimeSpawner stored, so the keys used for lookups match the stored keys.
     */
    private static Map<String, SlimeSpawner> slimeSpawners = new HashMap<>();
    public void loadSlimeSpawners() {
        for (String spawnerID : SlimeBypass.slimeConfig.getConfigurationSection("SlimeSpawners").getKeys(false)) {
            // This throws NumberFormatException if a section key is not a number.
            int id = Integer.parseInt(spawnerID);
            String stringLocation = SlimeBypass.slimeConfig.getString("SlimeSpawners." + spawnerID + ".Location");
            Location location = Methods.getLocationFromString(stringLocation, false,',');

            boolean isFailed = false;

            if (location.getBlock().getState() instanceof CreatureSpawner) {
                CreatureSpawner spawner = (CreatureSpawner) location.getBlock().getState();
                if(spawner.getSpawnedType() != EntityType.SLIME) { isFailed = true; }
            } else {
                isFailed = true;
            }

            // The stale entry is removed, and the file is saved once for each failed entry.
            if (isFailed) {
                SlimeBypass.slimeConfig.set("SlimeSpawners." + spawnerID, null);
                SlimeBypass.slimeConfig.saveFile();
                continue;
            }

            slimeSpawners.put(stringLocation, new SlimeSpawner(id, location));
        }
    }
    /**
     * Returns the live map: the listeners iterate over it, and SlimeSpawner.deleteSlimeSpawner
     * removes entries from it.
     */
    public static Map<String, SlimeSpawner> getSlimeSpawners() { return slimeSpawners; }

    public static CompletableFuture<SlimeSpawner> getSlimeSpawner(Location location) {
        CompletableFuture<SlimeSpawner> callback = new CompletableFuture<>();
        String stringLocation = Methods.getStringFromLocation(location, false, ',');
        if (slimeSpawners.containsKey(stringLocation)) {
            callback.complete(slimeSpawners.get(stringLocation));
        }
        return callback;
    }
    public static void createSlimeSpawner(Location location) {
        // The ID is the highest stored ID plus 1. For example, stored entries 2 and 3 give ID 4.
        int spawnerID = me.solritix.slimebypass.utils.SlimeManager.getNextSpawnerID();
        String stringLocation = Methods.getStringFromLocation(location, false, ',');
        SlimeBypass.slimeConfig.set("SlimeSpawners." + spawnerID + ".Location", stringLocation);
        SlimeBypass.slimeConfig.saveFile();
        slimeSpawners.put(stringLocation, new SlimeSpawner(spawnerID, location));
    }
}
