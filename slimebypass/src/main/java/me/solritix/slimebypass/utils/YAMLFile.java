package me.solritix.slimebypass.utils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A YAML configuration kept in a file of the plugin's data folder. Defaults are written into the
 * file when it is saved.
 */
public class YAMLFile extends YamlConfiguration {

    private final File file;

    public YAMLFile(String name, JavaPlugin plugin) {
        file = new File(plugin.getDataFolder(), name);
        options().copyDefaults(true);
    }

    public void loadFile() {
        if (!file.exists()) { return; }
        try {
            load(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveFile() {
        try {
            save(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
