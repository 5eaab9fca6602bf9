// Stand-in for a Bukkit block: its type and, for a spawner, the mob it spawns.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;

public class Block {

    private final Location location;
    private Material type = Material.AIR;
    private EntityType spawnedType = EntityType.PIG;

    public Block(Location location) { this.location = location; }

    public Location getLocation() { return location.clone(); }

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; }

    public void setSpawnedType(EntityType spawnedType) { this.spawnedType = spawnedType; }

    /** A spawner's state is a CreatureSpawner; any other block's is not. */
    public BlockState getState() {
        EntityType spawned = spawnedType;
        return type == Material.SPAWNER ? (CreatureSpawner) () -> spawned : new BlockState() { };
    }
}
