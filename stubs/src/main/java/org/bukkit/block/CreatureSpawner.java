// Stand-in for Bukkit's CreatureSpawner: the state of a spawner block.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public interface CreatureSpawner extends BlockState {

    EntityType getSpawnedType();
}
