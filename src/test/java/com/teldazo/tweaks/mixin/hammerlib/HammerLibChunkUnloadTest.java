/*
 * Checks that unloading a chunk removes its block entities from IBlockEntityLevel.TRACKED only on
 * a server level, and only on the server thread. Two block entities are put into a chunk's map and
 * registered with the level. A call with true keeps both tracked. An unload from a worker thread
 * does nothing until the server drains its queue. The same unload on a plain client Level leaves
 * its two entries tracked.
 */
package com.teldazo.tweaks.mixin.hammerlib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import org.junit.jupiter.api.Test;
import org.zeith.api.level.IBlockEntityLevel;

class HammerLibChunkUnloadTest {
    @Test
    void unloadUntracksTheChunksBlockEntitiesOnTheServerThread() throws InterruptedException {
        MinecraftServer server = new MinecraftServer(Thread.currentThread());
        ServerLevel level = new ServerLevel(server, Runnable::run, null, null, Level.f_46428_, null, null, false, 0L, List.of(), false, null);
        LevelChunk chunk = new LevelChunk(level, new ChunkPos(0, 0));
        for (int x = 0; x < 2; x++) {
            BlockEntity blockEntity = new BlockEntity(null, new BlockPos(x, 64, 0), null);
            chunk.m_62954_().put(blockEntity.m_58899_(), blockEntity);
            IBlockEntityLevel.loadBlockEntity(level, blockEntity);
        }
        // The test reads size from this same set after each step, so it has to reflect later
        // changes to tracking.
        Set<BlockEntity> tracked = IBlockEntityLevel.TRACKED.get(level);

        chunk.m_62913_(true);
        // m_62913_(true) leaves both entries tracked.
        assertEquals(2, tracked.size());

        // The worker calls m_62913_(false) off the thread the server was built with.
        Thread worker = new Thread(() -> chunk.m_62913_(false), "C2ME worker");
        worker.start();
        while (worker.isAlive() && worker.getState() != Thread.State.WAITING) Thread.onSpinWait();
        assertEquals(2, tracked.size(), "nothing untracked before the server thread drains its queue");
        // m_18699_ runs on the server thread until the worker returns; the held untracking
        // completes during these calls.
        while (worker.isAlive()) {
            server.m_18699_();
        }
        assertEquals(0, tracked.size());

        Level client = new Level() {};
        LevelChunk clientChunk = new LevelChunk(client, new ChunkPos(0, 0));
        // The client chunk holds the same two block entity objects as the server chunk.
        clientChunk.m_62954_().putAll(chunk.m_62954_());
        clientChunk.m_62954_().values().forEach(blockEntity -> IBlockEntityLevel.loadBlockEntity(client, blockEntity));
        clientChunk.m_62913_(false);
        assertEquals(2, IBlockEntityLevel.TRACKED.get(client).size(), "client levels untrack nothing");
    }
}
