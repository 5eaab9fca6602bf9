/*
 * Starts the plugin: it stores the plugin instance, registers the five event listeners, opens
 * SlimeSpawners.yml and Settings.yml, fills the spawner registry from the stored entries and
 * starts a scheduler. The two config files are exposed as static fields, and the listeners,
 * managers and spawner objects read and write them directly.
 */
package me.solritix.slimebypass;

import me.solritix.slimebypass.listeners.BlockEvent;
import me.solritix.slimebypass.listeners.MoveListener;
import me.solritix.slimebypass.listeners.QuitListener;
import me.solritix.slimebypass.listeners.SlimeSpawnListener;
import me.solritix.slimebypass.listeners.SpawnerPlaceBreakListener;
import me.solritix.slimebypass.utils.SlimeManager;
import me.solritix.slimebypass.utils.YAMLFile;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class SlimeBypass extends JavaPlugin {

    /**
     * Both stay null until registerConfig runs in onEnable, so nothing may read them before that.
     */
    public static YAMLFile slimeConfig, settings;
    static SlimeBypass instance;

    @Override
    public void onEnable() {
        // This is set first because SlimeSpawner.activateSlimeSpawner schedules its task through
        // getInstance.
        instance = this;
        registerListeners();
        // This must run before the loaders below, because they read SlimeBypass.slimeConfig.
        registerConfig();
        SlimeManager.loadSlimeSpawners();
        new me.solritix.slimebypass.managers.SlimeManager().loadSlimeSpawners();
        SlimeManager.runScheduler(this);
    }

    private void registerListeners() {
        PluginManager pm = Bukkit.getPluginManager();

        pm.registerEvents(new BlockEvent(), this); //register breaking / placing blocks
        pm.registerEvents(new SpawnerPlaceBreakListener(), this);
        pm.registerEvents(new MoveListener(), this);
        pm.registerEvents(new QuitListener(), this);
        pm.registerEvents(new SlimeSpawnListener(), this); // register slimes that can spawn
    }

    private void registerConfig() {
        slimeConfig = new YAMLFile("SlimeSpawners.yml", this);
        slimeConfig.loadFile();
        // This makes sure the SlimeSpawners section exists, since the loader iterates over its
        // keys.
        if (!slimeConfig.contains("SlimeSpawners")) {
            slimeConfig.createSection("SlimeSpawners");
            slimeConfig.saveFile();
        }
        settings = new YAMLFile("Settings.yml", this);
        settings.loadFile();

        settings.addDefault("SlimeSpawnerItemName", "&8[&eSlime &7Spawner&8]");
        settings.addDefault("Settings.CancelSlimeChunkSpawning", true);
        settings.addDefault("Settings.SlimeSizePath", "1,2,4");
        settings.addDefault("Settings.PlayerRadius", 16);
        // These are read as seconds, and activateSlimeSpawner multiplies the chosen value by 20 to
        // get ticks.
        settings.addDefault("Settings.SpawnerActivateTime.Min", 10);
        settings.addDefault("Settings.SpawnerActivateTime.Max", 40);
        settings.saveFile();
    }

    public static SlimeBypass getInstance() {
        return instance;
    }
}
