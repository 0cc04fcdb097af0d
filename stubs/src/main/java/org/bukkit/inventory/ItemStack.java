// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    ItemMeta meta = new ItemMeta();

    /**
     * Material argument is ignored here.
     */
    public ItemStack(Material type) {
    }
    public ItemMeta getItemMeta() {
        return meta;
    }
    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }
}
