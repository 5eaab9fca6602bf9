/*
 * Keeps the saved spawner list in step with the world. Breaking a tracked spawner block removes
 * its record. Placing a spawner block from an item whose display name matches the configured name
 * adds a new record.
 */
package me.solritix.slimebypass.listeners;

import me.solritix.slimebypass.SlimeBypass;
import me.solritix.slimebypass.objects.SlimeSpawner;
import me.solritix.slimebypass.utils.Methods;
import me.solritix.slimebypass.utils.SlimeManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockEvent implements Listener {

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void on(BlockBreakEvent e){
        // A BlockBreakEvent fires before the block is removed, so a spawner being broken still
        // passes this check.
        if(!SlimeManager.isLocationASpawner(e.getBlock().getLocation())) return;

        // get spawner
        if(SlimeManager.getSlimeSpawner(e.getBlock().getLocation()) == null) return;
        SlimeManager.deleteSlimeSpawner(SlimeManager.getSlimeSpawner(e.getBlock().getLocation()));
    }

    @EventHandler
    public void on(BlockPlaceEvent e){
        if(!SlimeManager.isLocationASpawner(e.getBlockPlaced().getLocation())) return;

        // check if item is spawner
        if(!e.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(Methods.COLOR(SlimeBypass.settings.getString("SlimeSpawnerItemName")))) return;
        // The configured name is colour-translated before the comparison, and case is ignored. The
        // new ID is one above the highest ID in use.
        SlimeSpawner slimeSpawner = new SlimeSpawner(SlimeManager.getNextSpawnerID(), e.getBlock().getLocation());
        SlimeManager.addSlimeSpawner(slimeSpawner);
    }

}
