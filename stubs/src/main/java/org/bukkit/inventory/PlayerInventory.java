// Stand-in for Bukkit's PlayerInventory: an item in the main hand, and an empty off hand.
package org.bukkit.inventory;

public class PlayerInventory {

    private ItemStack itemInMainHand = new ItemStack(false);
    private ItemStack itemInOffHand = new ItemStack(true);

    public ItemStack getItemInMainHand() { return itemInMainHand; }

    public ItemStack getItemInOffHand() { return itemInOffHand; }

    /** Swaps the items of both hands, as a player's swap key does. */
    public void swapHands() {
        ItemStack mainHand = itemInMainHand;
        itemInMainHand = itemInOffHand;
        itemInOffHand = mainHand;
    }
}
