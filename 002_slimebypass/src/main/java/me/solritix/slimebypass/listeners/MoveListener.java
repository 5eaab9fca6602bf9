package me.solritix.slimebypass.listeners;

import me.solritix.slimebypass.managers.SlimeManager;
import me.solritix.slimebypass.objects.SlimeSpawner;
import me.solritix.slimebypass.utils.Settings;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveListener implements Listener {

    @EventHandler
    public void on(PlayerMoveEvent e) {
        // Only real position changes count. Turning the head alone leaves x, y and z equal and is
        // skipped.
        if (e.getFrom().getX() != e.getTo().getX() ||
                e.getFrom().getY() != e.getTo().getY() ||
                e.getFrom().getZ() != e.getTo().getZ()) {


            for (SlimeSpawner spawner : SlimeManager.getSlimeSpawners().values()) {

                if (spawner.getPlayersInSpawnerRegion().contains(e.getPlayer())) {
                    // Leaving means the player is tracked and is now farther than PLAYER_RADIUS.
                    // The player is untracked only while the spawner is active.
                    if (spawner.getLocation().distance(e.getTo()) > new Settings().PLAYER_RADIUS) {

                        if (spawner.isActivated()) {
                            spawner.getPlayersInSpawnerRegion().remove(e.getPlayer());
                            spawner.deActivateSpawner();
                            continue;

                        }

                    }
                } else {
                    // Entering means being within PLAYER_RADIUS, inclusive. A player entering an
                    // already active spawner is not added to its set.
                    if (spawner.getLocation().distance(e.getTo()) <= new Settings().PLAYER_RADIUS) {
                        if (!spawner.isActivated()) {
                            spawner.getPlayersInSpawnerRegion().add(e.getPlayer());
                            spawner.activateSlimeSpawner();
                            continue;
                        }

                    }
                }
            }
        }
    }
}
