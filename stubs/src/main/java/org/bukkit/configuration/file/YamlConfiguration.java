// Stand-in for Bukkit's YamlConfiguration: a ConfigurationSection with defaults, kept as YAML by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {

    public static class Options {
        private boolean copyDefaults;

        /** With true, save writes every default whose path holds no value. */
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }

    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Options options = new Options();

    public YamlConfiguration() { super(new LinkedHashMap<>()); }

    public Options options() { return options; }

    public void addDefault(String path, Object value) { defaults.put(path, value); }

    @Override
    public Object get(String path) {
        Object value = super.get(path);
        // Defaults are looked up only by their exact path, so a parent path such as "a" of a
        // default "a.b" gives null here, where Bukkit's nested defaults give a section.
        return value != null ? value : defaults.get(path);
    }

    public void load(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            values.clear();
            // A top level that is not a map leaves the configuration empty without error, where
            // Bukkit throws InvalidConfigurationException.
            if (new Yaml().load(reader) instanceof Map<?, ?> map) { values.putAll(withStringKeys(map)); }
        }
    }

    public void save(File file) throws IOException {
        if (options.copyDefaults) {
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                if (super.get(entry.getKey()) == null) { set(entry.getKey(), entry.getValue()); }
            }
        }
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml(dumperOptions).dump(values), StandardCharsets.UTF_8);
    }

    // SnakeYAML reads a key such as 1 as a number; paths are strings.
    private static Map<String, Object> withStringKeys(Map<?, ?> map) {
        Map<String, Object> result = new LinkedHashMap<>();
        map.forEach((key, value) -> result.put(String.valueOf(key), value instanceof Map<?, ?> child ? withStringKeys(child) : value));
        return result;
    }
}
