// Stand-in for a Bukkit server, running one plugin; README.md lists its console lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Map<String, Player> players = new LinkedHashMap<>();
    public final Map<String, Command> commands = new HashMap<>();
    final List<Listener> listeners = new ArrayList<>();
    final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    public File dataFolder;
    long clock;

    public Server() {
        Bukkit.server = this;
    }
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        URL[] jar = {new File(args[0]).toURI().toURL()};
        server.load(new URLClassLoader(jar, Server.class.getClassLoader()), new File("plugins"));
        Scanner in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) {
            try {
                String[] w = in.nextLine().trim().split(" +");
                String[] rest = Arrays.copyOfRange(w, 2, w.length);
                Player p = server.players.get(w[0]);
                if (w[0].equals("join")) server.join(w[1], rest);
                else if (w[0].equals("wait")) server.advance(Long.parseLong(w[1]));
                else if (w[0].equals("console")) server.dispatch(new CommandSender("CONSOLE"), w[1], rest);
                else if (w[1].startsWith("/")) server.dispatch(p, w[1].substring(1), rest);
                else if (w[1].equals("click")) server.fire(new InventoryClickEvent(p, Integer.parseInt(w[2])));
                else if (w[1].equals("quit")) server.quit(p);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        ((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, c) -> commands.put(name, new Command(c.get("usage"))));
        dataFolder = new File(pluginsFolder, (String) yml.get("name"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
        plugin.onEnable();
        return plugin;
    }
    /**
     * Returns the server itself; Bukkit returns a separate PluginManager.
     */
    public Server getPluginManager() {
        return this;
    }
    public Server getScheduler() {
        return this;
    }
    /**
     * The plugin argument is ignored; Bukkit ties each listener to its plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }
    /**
     * Returns no task id, unlike Bukkit.
     */
    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long ticks) {
        tasks.put(task, clock + ticks);
    }
    public void advance(long ticks) {
        clock += ticks;
        for (Runnable task : new ArrayList<>(tasks.keySet())) {
            if (tasks.get(task) <= clock) {
                tasks.remove(task);
                task.run();
            }
        }
    }
    public void fire(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method m : listener.getClass().getMethods()) {
                // Handler exceptions propagate here, wrapped in InvocationTargetException, where
                // Bukkit logs them; priority and ignoreCancelled are not honoured.
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(listener, event);
            }
        }
    }
    public void dispatch(CommandSender sender, String label, String... args) {
        // An unregistered label throws NullPointerException here; Bukkit's dispatchCommand returns
        // false.
        Command cmd = commands.get(label.toLowerCase());
        if (!cmd.executor.onCommand(sender, cmd, label, args)) sender.sendMessage(cmd.usage.replace("<command>", label));
    }
    public Player join(String name, String... grants) {
        Player p = new Player(name, grants);
        players.put(name, p);
        return p;
    }
    public void quit(Player p) throws Exception {
        fire(new PlayerQuitEvent(p));
        players.remove(p.getName());
    }
}
