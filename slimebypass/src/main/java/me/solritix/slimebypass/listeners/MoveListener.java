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
                    // Leaving means the player is tracked and is now in another world or farther
                    // than PLAYER_RADIUS. The spawner stays active while another tracked player is
                    // still in range.
                    if (!spawner.getLocation().getWorld().equals(e.getTo().getWorld()) || spawner.getLocation().distance(e.getTo()) > new Settings().PLAYER_RADIUS) {

                        spawner.getPlayersInSpawnerRegion().remove(e.getPlayer());
                        if (spawner.isActivated() && spawner.getPlayersInSpawnerRegion().isEmpty()) {
                            spawner.deActivateSpawner();
                            continue;

                        }

                    }
                } else {
                    // Entering means being in the spawner's world within PLAYER_RADIUS, inclusive.
                    // A player entering an already active spawner is tracked too.
                    if (spawner.getLocation().getWorld().equals(e.getTo().getWorld()) && spawner.getLocation().distance(e.getTo()) <= new Settings().PLAYER_RADIUS) {
                        spawner.getPlayersInSpawnerRegion().add(e.getPlayer());
                        if (!spawner.isActivated()) {
                            spawner.activateSlimeSpawner();
                            continue;
                        }

                    }
                }
            }
        }
    }
}
