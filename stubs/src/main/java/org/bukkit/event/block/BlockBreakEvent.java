// Stand-in for Bukkit's BlockBreakEvent: fired while the block is still there; cancelled, it stays.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event implements Cancellable {

    private final Block block;
    private boolean cancelled;

    public BlockBreakEvent(Block block) { this.block = block; }

    public Block getBlock() { return block; }

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
