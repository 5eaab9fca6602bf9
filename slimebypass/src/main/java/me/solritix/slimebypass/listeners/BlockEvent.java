package me.solritix.slimebypass.listeners;

import me.solritix.slimebypass.SlimeBypass;
import me.solritix.slimebypass.objects.SlimeSpawner;
import me.solritix.slimebypass.utils.Methods;
import me.solritix.slimebypass.utils.SlimeManager;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockEvent implements Listener {

    /**
     * MONITOR priority runs this handler after the other priorities, and a break that one of them
     * cancelled is skipped.
     */
    @EventHandler (priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void on(BlockBreakEvent e) {
        // The record is removed only when one is stored at this location.
        if (SlimeManager.isLocationASpawner(e.getBlock().getLocation())) {
            if (SlimeManager.getSlimeSpawner(e.getBlock().getLocation()) != null) {
                SlimeManager.deleteSlimeSpawner(SlimeManager.getSlimeSpawner(e.getBlock().getLocation()));
            }
        }
    }
    @EventHandler (priority = EventPriority.LOWEST)
    public void on(BlockPlaceEvent e) {
        String itemName = ChatColor.stripColor(e.getItemInHand().getItemMeta().getDisplayName());

        // Both names are compared with color stripped and case ignored, so color codes in the
        // configured name don't count.
        String configName = ChatColor.stripColor(Methods.COLOR(SlimeBypass.settings.getString("SlimeSpawnerItemName")));

        // items without a display name are never spawner items
        if (itemName == null || !itemName.equalsIgnoreCase(configName)) { return; }

        // A spawner is recorded only when this location already counts as a spawner and the
        // placed item's colored name also matches the configured name.
        if (SlimeManager.isLocationASpawner(e.getBlockPlaced().getLocation())
                && e.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(Methods.COLOR(SlimeBypass.settings.getString("SlimeSpawnerItemName")))) {
            // The ID comes from getNextSpawnerID.
            SlimeManager.addSlimeSpawner(new SlimeSpawner(SlimeManager.getNextSpawnerID(), e.getBlock().getLocation()));
        }
    }
}
