// Stand-in for Bukkit's PlayerBucketFillEvent: a player fills a bucket; cancellable, with the resulting stack.
package org.bukkit.event.player;

import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerBucketFillEvent extends Event {
    private final ItemStack itemStack;
    private boolean cancelled;

    public PlayerBucketFillEvent(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
