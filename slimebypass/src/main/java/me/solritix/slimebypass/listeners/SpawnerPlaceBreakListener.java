/*
 * Keeps the spawner registry in step with spawner blocks. A placed spawner is stored and activated
 * if it spawns slimes or was placed from the item named with the colored Slime Spawner text.
 * Breaking a stored spawner stops it and deletes it.
 */
package me.solritix.slimebypass.listeners;

import me.solritix.slimebypass.managers.SlimeManager;
import me.solritix.slimebypass.utils.Methods;

import org.bukkit.Material;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class SpawnerPlaceBreakListener implements Listener {

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void on(BlockPlaceEvent e) {
        if (e.getBlock().getType() != Material.SPAWNER) { return; }
        // The material check above means this block's state is a CreatureSpawner.
        CreatureSpawner spawner = (CreatureSpawner) e.getBlock().getState();
        System.out.println("1"+ spawner.getSpawnedType());
        if (spawner.getSpawnedType() == EntityType.SLIME || Methods.COLOR("&eSlime &fSpawner").equals(e.getItemInHand().getItemMeta().getDisplayName())) {
            System.out.println("2");

            SlimeManager.createSlimeSpawner(e.getBlock().getLocation());
           // createSlimeSpawner has just put this location in the map, so the future is already
           // complete and the spawner activates at once on this thread.
           SlimeManager.getSlimeSpawner(e.getBlock().getLocation()).thenAccept(slimeSpawner -> slimeSpawner.activateSlimeSpawner());
        }
    }
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void on(BlockBreakEvent e) {
        if (e.getBlock().getType() != Material.SPAWNER) { return; }
        // If nothing is stored here, the future never completes and this callback never runs. A
        // spawner stored from the named item is deleted whatever mob it spawns.
        SlimeManager.getSlimeSpawner(e.getBlock().getLocation()).thenAccept(slimeSpawner -> {
            // The spawner is stopped first so that its repeating spawn task does not keep running
            // after the entry is removed from the registry.
            slimeSpawner.deActivateSpawner();
            slimeSpawner.deleteSlimeSpawner();
        });
    }
}
