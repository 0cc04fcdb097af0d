// Stand-in for the Bukkit API; the server sets the data folder before it creates the plugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    final Server server = Bukkit.getServer();
    final File file = new File(server.dataFolder, "config.yml");
    FileConfiguration config;

    public void onEnable() {
    }
    public Server getServer() {
        return server;
    }
    public Command getCommand(String name) {
        return server.commands.get(name);
    }
    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration();
            config.load(getClass().getResourceAsStream("/config.yml"));
            try (FileInputStream in = new FileInputStream(file)) {
                config.load(in);
            } catch (IOException e) {
                // No config.yml in the data folder: the bundled values stand.
            }
        }
        return config;
    }
    public void saveDefaultConfig() {
        file.getParentFile().mkdirs();
        try {
            Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
        } catch (IOException e) {
            if (!file.exists()) throw new UncheckedIOException(e);
        }
    }
}
