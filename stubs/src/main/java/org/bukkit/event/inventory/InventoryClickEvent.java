// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    final Player who;
    final int slot;
    boolean cancelled;

    public InventoryClickEvent(Player who, int slot) {
        this.who = who;
        this.slot = slot;
    }
    public Player getWhoClicked() {
        return who;
    }
    /**
     * Returns the clicker's open menu at call time, unlike Bukkit's fixed view.
     */
    public Inventory getInventory() {
        return who.open;
    }
    public ItemStack getCurrentItem() {
        return slot < 0 ? null : who.open.items[slot];
    }
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
    public boolean isCancelled() {
        return cancelled;
    }
}
