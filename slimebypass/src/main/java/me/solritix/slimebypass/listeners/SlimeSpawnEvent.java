/*
 * Cancels every slime spawn whose reason is SPAWNER, so spawner blocks produce no slimes, while
 * slimes spawning for any other reason pass through.
 */
package me.solritix.slimebypass.listeners;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class SlimeSpawnEvent implements Listener {

    @EventHandler
    public void on(CreatureSpawnEvent e){
        if(e.getEntityType() != EntityType.SLIME) return;
        // check if spawn reason is spawner
        if(e.getSpawnReason() != CreatureSpawnEvent.SpawnReason.SPAWNER) return;
        e.setCancelled(true);
    }

}
