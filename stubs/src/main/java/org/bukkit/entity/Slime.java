// Stand-in for a Bukkit slime: an entity with a size.
package org.bukkit.entity;

import org.bukkit.Location;

public class Slime extends Entity {

    private int size = 1;

    public Slime(Location location) { super(EntityType.SLIME, location); }

    public int getSize() { return size; }

    public void setSize(int size) { this.size = size; }
}
