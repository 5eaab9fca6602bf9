/*
 * Removes a quitting player from the tracked set of every stored spawner, so the sets that
 * MoveListener fills do not keep players who have left. The spawner's activation is not changed
 * here.
 */
package me.solritix.slimebypass.listeners;

import me.solritix.slimebypass.managers.SlimeManager;
import me.solritix.slimebypass.objects.SlimeSpawner;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {

    @EventHandler
    public void on(PlayerQuitEvent e) {
        for (SlimeSpawner spawner : SlimeManager.getSlimeSpawners().values()) {
            if (spawner.getPlayersInSpawnerRegion().contains(e.getPlayer())) {
                spawner.getPlayersInSpawnerRegion().remove(e.getPlayer());
                continue;
            }
        }
    }
}
