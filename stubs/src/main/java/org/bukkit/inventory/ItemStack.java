// Stand-in for Bukkit's ItemStack: only its meta is used.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final ItemMeta meta = new ItemMeta();

    public ItemMeta getItemMeta() { return meta; }
}
