// Stand-in for Bukkit's BlockPlaceEvent: fired once the block is set; cancelled, the block goes back.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's, it keeps no handler list, hand, replaced block state or block placed against.
 */
public class BlockPlaceEvent extends Event implements Cancellable {

    private final Block block;
    private final Player player;
    private final ItemStack itemInHand;
    private boolean cancelled;

    public BlockPlaceEvent(Block block, Player player, ItemStack itemInHand) {
        this.block = block;
        this.player = player;
        this.itemInHand = itemInHand;
    }

    public Block getBlock() { return block; }

    public Block getBlockPlaced() { return block; }

    public Player getPlayer() { return player; }

    public ItemStack getItemInHand() { return itemInHand; }

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
