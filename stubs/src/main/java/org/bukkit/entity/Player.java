// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
    public final List<Sound> sounds = new ArrayList<>();
    public Inventory open;

    public Player(String name, String... grants) {
        super(name, grants);
    }
    /**
     * Always an empty Location; Bukkit gives the player's position.
     */
    public Location getLocation() {
        return new Location();
    }
    public void playSound(Location at, Sound sound, float volume, float pitch) {
        sounds.add(sound);
        show("hears " + sound);
    }
    public void openInventory(Inventory menu) {
        open = menu;
        show("opens " + menu.getName());
    }
    public void closeInventory() {
        open = null;
        show("closes the menu");
    }
}
