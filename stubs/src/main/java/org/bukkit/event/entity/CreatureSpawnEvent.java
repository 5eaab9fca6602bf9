// Stand-in for Bukkit's CreatureSpawnEvent: a cancelled spawn leaves the entity out of the world.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's, it has no handler list, and SpawnReason keeps two of Bukkit's many reasons.
 */
public class CreatureSpawnEvent extends Event implements Cancellable {

    public enum SpawnReason {
        SPAWNER, CUSTOM
    }

    private final Entity entity;
    private final SpawnReason spawnReason;
    private boolean cancelled;

    public CreatureSpawnEvent(Entity entity, SpawnReason spawnReason) {
        this.entity = entity;
        this.spawnReason = spawnReason;
    }

    public Entity getEntity() { return entity; }

    public EntityType getEntityType() { return entity.getType(); }

    public SpawnReason getSpawnReason() { return spawnReason; }

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
