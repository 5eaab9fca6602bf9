/*
 * Plugin entry point: on enable it registers the block and spawn listeners, loads the two YAML
 * files into the static fields, rebuilds the in-memory spawner map from SlimeSpawners.yml and
 * starts the once-per-second spawn task. SlimeManager and BlockEvent read the static slimeConfig
 * and settings fields, so the files must be loaded before anything reads them.
 */
package me.solritix.slimebypass;

import me.solritix.slimebypass.listeners.BlockEvent;
import me.solritix.slimebypass.listeners.SlimeSpawnEvent;
import me.solritix.slimebypass.utils.SlimeManager;
import me.solritix.slimebypass.utils.YAMLFile;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class SlimeBypass extends JavaPlugin {

    public static YAMLFile slimeConfig;
    public static YAMLFile settings;

    @Override
    public void onEnable() {
        registerListeners();
        // Must run before loadSlimeSpawners, which reads the SlimeSpawners section from
        // slimeConfig.
        registerConfig();

        SlimeManager.loadSlimeSpawners();
        SlimeManager.runScheduler(this);
    }

    private void registerListeners(){
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new BlockEvent(), this);
        pm.registerEvents(new SlimeSpawnEvent(), this);
    }

    private void registerConfig(){
        // register slimeConfig
        slimeConfig = new YAMLFile("SlimeSpawners.yml", this);
        slimeConfig.loadFile();

        // set default
        if(!slimeConfig.contains("SlimeSpawners")){
            slimeConfig.createSection("SlimeSpawners");
            slimeConfig.saveFile();
        }

        // register settings
        settings = new YAMLFile("Settings.yml", this);
        settings.loadFile();

        // set defaults
        settings.addDefault("SlimeSpawnerItemName", "&8[&eSlime &7Spawner&8]");
    }

}
