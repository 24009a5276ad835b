// Stand-in for CraftBukkit's CraftEventFactory (Ketting): fires the bucket fill event to the plugins.
package org.bukkit.craftbukkit.v1_20_R1.event;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_20_R1.inventory.CraftItemStack;
import org.bukkit.event.player.PlayerBucketFillEvent;

public class CraftEventFactory {
    public static PlayerBucketFillEvent callPlayerBucketFillEvent(ServerLevel level, Player player, BlockPos changed,
            BlockPos clicked, Direction face, ItemStack inHand, Item bucket, InteractionHand hand) {
        // Unlike CraftBukkit, the event gets only the bucket; every other argument is ignored.
        PlayerBucketFillEvent event = new PlayerBucketFillEvent(CraftItemStack.asNewCraftStack(bucket));
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }
}
