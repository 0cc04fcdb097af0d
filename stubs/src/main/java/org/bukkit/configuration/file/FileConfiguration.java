// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    /**
     * Flat keys; Bukkit resolves dotted paths into nested sections.
     */
    final Map<String, Object> values = new HashMap<>();

    public void load(InputStream in) {
        values.putAll(new Yaml().load(in));
    }
    public int getInt(String path) {
        Object value = values.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
    public String getString(String path) {
        return Objects.toString(values.get(path), null);
    }
}
