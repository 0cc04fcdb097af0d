// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    public final ItemStack[] items;
    final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }
    public String getName() {
        return title;
    }
    /**
     * Drops items silently when full; Bukkit returns leftovers.
     */
    public void addItem(ItemStack item) {
        int free = Arrays.asList(items).indexOf(null);
        if (free >= 0) items[free] = item;
    }
}
