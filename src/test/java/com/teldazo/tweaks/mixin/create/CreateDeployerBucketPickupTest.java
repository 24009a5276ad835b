/*
 * Checks that a Create deployer's fake player fills a bucket through Bukkit's
 * PlayerBucketFillEvent. A cancelled event, a player who may not build, or a missed target must
 * leave the bucket empty. The deployer faces a block at 0,1,2 that is reset before each fill
 * attempt. Each use call puts a fresh f_42446_ stack in the main hand, uses it against
 * DeployerHandler.ItemUseWorld, and returns the item left in the result. Canceller is registered
 * only for the middle steps.
 */
package com.teldazo.tweaks.mixin.create;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.simibubi.create.content.kinetics.deployer.DeployerHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.junit.jupiter.api.Test;

class CreateDeployerBucketPickupTest {
    public static class Canceller implements Listener {
        /**
         * Counts the fill events that reach the listener, so the test can tell a cancelled event
         * from one that was never fired.
         */
        int events;

        @EventHandler
        public void onFill(PlayerBucketFillEvent event) {
            events++;
            // Cancelling every fill lets the test check that both the block and the held item stay
            // as they were.
            event.setCancelled(true);
        }
    }

    @Test
    void theDeployerFillsThroughTheBukkitEventAndACancelADenialOrAMissKeepsTheBucketEmpty() {
        ServerLevel level = new ServerLevel(null, Runnable::run, null, null, Level.f_46428_, null, null, false, 0L, List.of(), false, null);
        FakePlayer deployer = new FakePlayer(level, new GameProfile(UUID.randomUUID(), "[Deployer]"));
        deployer.m_20219_(new Vec3(0.5, 0, 0.5)); // eyes at y 1.62, looking south
        // Use goes through ItemUseWorld wrapping level, while blocks are set and read on level
        // directly.
        Level useWorld = new DeployerHandler.ItemUseWorld(level);
        BlockPos water = new BlockPos(0, 1, 2);

        level.m_7731_(water, Blocks.f_49990_.m_49966_(), 3);
        // Unhindered, the result holds f_42447_ and the block at water becomes Blocks.f_50016_.
        assertEquals(Items.f_42447_, use(deployer, useWorld));
        assertEquals(Blocks.f_50016_, block(level, water));

        // The block is set again because the first fill removed it.
        level.m_7731_(water, Blocks.f_49990_.m_49966_(), 3);
        Canceller canceller = new Canceller();
        Bukkit.getPluginManager().registerEvents(canceller, null);
        try {
            // With the event cancelled, the item stays f_42446_ and the block stays put.
            assertEquals(Items.f_42446_, use(deployer, useWorld));
            assertEquals(Blocks.f_49990_, block(level, water));
            deployer.mayBuild = false;
            assertEquals(Items.f_42446_, use(deployer, useWorld));
            // events is still 1 from the cancelled use before, so the barred use fired no event at
            // all.
            assertEquals(1, canceller.events, "a player who may not build fires no fill event");
        } finally {
            // Unregistering in finally keeps the canceller off the shared handler list even when
            // an assertion fails.
            HandlerList.unregisterAll(canceller);
        }

        // At z 10.5 the deployer is past the block at z 2, so the use misses it and the item stays
        // f_42446_.
        deployer.m_20219_(new Vec3(0.5, 0, 10.5));
        assertEquals(Items.f_42446_, use(deployer, useWorld));
    }

    private static Item use(FakePlayer player, Level level) {
        // A fresh stack on each call keeps one fill from carrying over into the next use.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42446_));
        // The item is read from the holder that m_7203_ returns.
        return ((BucketItem) Items.f_42446_).m_7203_(level, player, InteractionHand.MAIN_HAND).m_19095_().m_41720_();
    }

    private static Block block(Level level, BlockPos pos) {
        return level.m_8055_(pos).m_60734_();
    }
}
