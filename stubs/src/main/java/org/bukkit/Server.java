// Stand-in for the host, a Bukkit server: worlds and players in memory, the plugins named on the
// command line, and a console that reads one command a line from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Bukkit's Server is an interface of many API methods; this class offers none of them, only the
 * fields that static Bukkit calls read and its own console commands.
 */
public class Server {

    final Map<String, World> worlds = new LinkedHashMap<>();
    final Map<String, Player> players = new LinkedHashMap<>();
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final File folder;
    private final List<File> plugins;
    private final List<JavaPlugin> enabled = new ArrayList<>();

    /** Starts with the world "world" and enables each plugin, with plugins/ under folder. */
    public Server(File folder, List<File> plugins) throws Exception {
        this.folder = folder;
        this.plugins = plugins;
        Bukkit.server = this;
        worlds.put("world", new World("world"));
        loadPlugins();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), Arrays.stream(args).map(File::new).toList());
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.command(line);
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
    }

    public List<JavaPlugin> getPlugins() { return enabled; }

    public void command(String line) throws Exception {
        String[] args = line.trim().split("\\s+");
        switch (args[0]) {
            case "join" -> {
                World world = worlds.computeIfAbsent(args[2], World::new);
                players.put(args[1], new Player(new Location(world, number(args[3]), number(args[4]), number(args[5]))));
            }
            case "hold" -> {
                ItemMeta meta = player(args[1]).getInventory().getItemInMainHand().getItemMeta();
                if (meta == null) { throw new IllegalArgumentException(args[1] + " has nothing in the main hand"); }
                meta.setDisplayName(args.length < 3 ? null : ChatColor.translateAlternateColorCodes('&', line.trim().split("\\s+", 3)[2]));
            }
            case "swap" -> player(args[1]).getInventory().swapHands();
            case "place" -> {
                Player player = player(args[1]);
                Block block = block(player.getWorld(), args, 2);
                Material before = block.getType();
                block.setType(Material.valueOf(args[5].toUpperCase()));
                if (args.length > 6) { block.setSpawnedType(EntityType.valueOf(args[6].toUpperCase())); }
                // The main hand places, or the off hand when the main hand is empty.
                PlayerInventory inventory = player.getInventory();
                ItemStack item = inventory.getItemInMainHand().getItemMeta() != null ? inventory.getItemInMainHand() : inventory.getItemInOffHand();
                BlockPlaceEvent event = new BlockPlaceEvent(block, player, item);
                pluginManager.callEvent(event);
                if (event.isCancelled()) { block.setType(before); }
            }
            case "break" -> {
                Block block = block(player(args[1]).getWorld(), args, 2);
                BlockBreakEvent event = new BlockBreakEvent(block);
                pluginManager.callEvent(event);
                if (!event.isCancelled()) { block.setType(Material.AIR); }
            }
            case "set" -> block(worlds.get("world"), args, 1).setType(Material.valueOf(args[4].toUpperCase()));
            case "move" -> {
                Player player = player(args[1]);
                World world = args.length > 5 ? worlds.computeIfAbsent(args[5], World::new) : player.getWorld();
                Location to = new Location(world, number(args[2]), number(args[3]), number(args[4]));
                // Unlike a Bukkit server, which keeps the player at the start when a move event is
                // cancelled, this teleports the player either way.
                pluginManager.callEvent(new PlayerMoveEvent(player, player.getLocation(), to));
                player.teleport(to);
            }
            case "quit" -> {
                pluginManager.callEvent(new PlayerQuitEvent(player(args[1])));
                players.remove(args[1]);
            }
            case "spawner" -> {
                Block block = block(worlds.get("world"), args, 1);
                if (block.getState() instanceof CreatureSpawner spawner) {
                    // Spawner blocks make nothing on their own in this stub, only when this
                    // command names them, unlike a Bukkit server, where spawners spawn by
                    // themselves when a player is near.
                    block.getLocation().getWorld().spawn(block.getLocation(), spawner.getSpawnedType(), CreatureSpawnEvent.SpawnReason.SPAWNER);
                }
            }
            case "tick" -> {
                for (int i = Integer.parseInt(args[1]); i > 0; i--) { scheduler.tick(); }
            }
            case "reload" -> loadPlugins();
            default -> System.out.println("Unknown command: " + args[0]);
        }
        printSpawns();
    }

    private void loadPlugins() throws Exception {
        pluginManager.clearPlugins();
        scheduler.cancelTasks();
        enabled.clear();
        for (File plugin : plugins) {
            enabled.add(JavaPlugin.enable(plugin, new File(folder, "plugins")));
        }
    }

    private void printSpawns() {
        for (World world : worlds.values()) {
            for (CreatureSpawnEvent event : world.spawns) {
                Location at = event.getEntity().getLocation();
                System.out.printf("%s %s%s (%s) at %s %.1f %.1f %.1f%n", event.isCancelled() ? "cancelled" : "spawned",
                        event.getEntity().getType(), event.getEntity() instanceof Slime slime ? " size " + slime.getSize() : "",
                        event.getSpawnReason(), world.getName(), at.getX(), at.getY(), at.getZ());
            }
            world.spawns.clear();
        }
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) { throw new IllegalArgumentException("No player online named " + name); }
        return player;
    }

    private static Block block(World world, String[] args, int from) {
        return world.getBlockAt(Integer.parseInt(args[from]), Integer.parseInt(args[from + 1]), Integer.parseInt(args[from + 2]));
    }

    private static double number(String text) { return Double.parseDouble(text); }
}
