/*
 * Cancels slime spawns caused by a spawner block when Settings.CancelSlimeChunkSpawning is true.
 * Other entity types, and slimes spawned for any other reason, are left alone.
 */
package me.solritix.slimebypass.listeners;

import me.solritix.slimebypass.utils.Settings;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class SlimeSpawnListener implements Listener {

    @EventHandler
    public void on(CreatureSpawnEvent e) {
        // Non-slime entities and slimes with a non-spawner reason both return before the setting
        // is read.
        if (e.getEntity().getType() == EntityType.SLIME) {
            if (e.getSpawnReason() != CreatureSpawnEvent.SpawnReason.SPAWNER) {
                return;
            }
        } else {
            return;
        }
        if (new Settings().CANCEL_SLIME_CHUNK_SPAWNING) {
            e.setCancelled(true);
        }
    }
}
