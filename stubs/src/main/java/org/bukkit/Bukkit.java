// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }
    public static Player getPlayerExact(String name) {
        return server.players.get(name);
    }
    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }
    /**
     * Holder ignored; Bukkit keeps it as the inventory's owner.
     */
    public static Inventory createInventory(Object holder, int size, String title) {
        return new Inventory(size, title);
    }
}
