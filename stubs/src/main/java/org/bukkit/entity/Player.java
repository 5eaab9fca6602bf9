// Stand-in for a Bukkit player: an entity with an inventory.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity {

    private final PlayerInventory inventory = new PlayerInventory();

    public Player(Location location) { super(EntityType.PLAYER, location); }

    public PlayerInventory getInventory() { return inventory; }
}
