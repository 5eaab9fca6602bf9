// Stand-in for a Bukkit entity: a type at a place.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

    private final EntityType type;
    private Location location;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    public EntityType getType() { return type; }

    public Location getLocation() { return location.clone(); }

    public World getWorld() { return location.getWorld(); }

    /**
     * Returns nothing here, while Bukkit's teleport returns whether it succeeded.
     */
    public void teleport(Location location) { this.location = location; }
}
