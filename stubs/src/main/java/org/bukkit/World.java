// Stand-in for a Bukkit world: its blocks (AIR where none was set) and its entities, kept in memory.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Slime;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;

public class World {

    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    /** Spawn attempts since the console last printed them. */
    final List<CreatureSpawnEvent> spawns = new ArrayList<>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public List<Entity> getEntities() { return entities; }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(new Location(this, x, y, z)));
    }

    public Entity spawnEntity(Location location, EntityType type) {
        return spawn(location, type, SpawnReason.CUSTOM);
    }

    /** Fires CreatureSpawnEvent; the entity joins the world unless a listener cancelled it. */
    public Entity spawn(Location location, EntityType type, SpawnReason reason) {
        Entity entity = type == EntityType.SLIME ? new Slime(location) : new Entity(type, location);
        CreatureSpawnEvent event = new CreatureSpawnEvent(entity, reason);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            entities.add(entity);
        }
        spawns.add(event);
        return entity;
    }
}
