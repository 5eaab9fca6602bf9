// Stand-in for Bukkit's EntityType: the mobs that the plugin and the console use.
package org.bukkit.entity;

public enum EntityType {
    SLIME, PIG, PLAYER
}
