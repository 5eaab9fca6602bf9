// Stand-in for Bukkit's PlayerInventory: the item in the main hand.
package org.bukkit.inventory;

public class PlayerInventory {

    private final ItemStack itemInMainHand = new ItemStack();

    public ItemStack getItemInMainHand() { return itemInMainHand; }
}
