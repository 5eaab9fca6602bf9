// Stand-in for Bukkit's ItemStack: only its meta is used; the air of an empty hand has none.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final ItemMeta meta;

    public ItemStack(boolean air) { meta = air ? null : new ItemMeta(); }

    public ItemMeta getItemMeta() { return meta; }
}
