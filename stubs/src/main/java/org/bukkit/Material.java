// Stand-in for Bukkit's Material: the blocks that the plugin and the console use.
package org.bukkit;

public enum Material {
    AIR, SPAWNER, STONE
}
