// Stand-in for Bukkit's static access to the running server (no registry here serves the Bukkit API).
package org.bukkit;

import java.util.Collection;
import java.util.Collections;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    static Server server;

    public static PluginManager getPluginManager() { return server.pluginManager; }

    public static BukkitScheduler getScheduler() { return server.scheduler; }

    public static Collection<Player> getOnlinePlayers() { return Collections.unmodifiableCollection(server.players.values()); }

    public static World getWorld(String name) { return server.worlds.get(name); }
}
