package me.solritix.slimebypass;

import me.solritix.slimebypass.listeners.BlockEvent;
import me.solritix.slimebypass.listeners.SlimeSpawnEvent;
import me.solritix.slimebypass.utils.SlimeManager;
import me.solritix.slimebypass.utils.YAMLFile;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. Both YAML files are static so listeners and managers can read them without a
 * plugin reference.
 */
public final class SlimeBypass extends JavaPlugin {

    public static YAMLFile slimeConfig, settings;
    static SlimeBypass instance;

    @Override
    public void onEnable() {
        // Set first so getInstance works for anything called later in onEnable.
        instance = this;
        registerListeners();
        registerConfig();
        // Runs after registerConfig, because stored spawners are read from the loaded file.
        SlimeManager.loadSlimeSpawners();
        SlimeManager.runScheduler(this);
    }

    private void registerListeners() {
        PluginManager pm = Bukkit.getPluginManager();

        pm.registerEvents(new BlockEvent(), this); //register breaking / placing blocks
        pm.registerEvents(new SlimeSpawnEvent(), this); // register slimes that can spawn
    }

    private void registerConfig() {
        slimeConfig = new YAMLFile("SlimeSpawners.yml", this);
        slimeConfig.loadFile();
        // Creates the empty root section on first run, so later reads of "SlimeSpawners" find a
        // section.
        if (!slimeConfig.contains("SlimeSpawners")) {
            slimeConfig.createSection("SlimeSpawners");
            slimeConfig.saveFile();
        }
        settings = new YAMLFile("Settings.yml", this);
        settings.loadFile();

        settings.addDefault("SlimeSpawnerItemName", "&8[&eSlime &7Spawner&8]");
        settings.saveFile();
    }

    public static SlimeBypass getInstance() {
        return instance;
    }
}
