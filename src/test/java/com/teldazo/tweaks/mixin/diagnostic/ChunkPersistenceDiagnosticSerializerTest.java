/*
 * Checks the trace lines of ChunkPersistenceDiagnostic. A chest's life in a watched chunk runs
 * from change through save, reload, close and unload, and must emit a fixed series of events; the
 * same steps in chunk 0,0 emit none. serializeReturn must flag saved items that differ from the
 * chest's current items. diagEvents captures stdout around a piece of work and returns the event
 * names. chestLifecycle builds a chunk holding a chest and runs the full sequence under that
 * capture.
 */
package com.teldazo.tweaks.mixin.diagnostic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import com.teldazo.tweaks.diagnostic.ChunkPersistenceDiagnostic;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.storage.ChunkSerializer;
import org.junit.jupiter.api.Test;
import standin.host.Host;

class ChunkPersistenceDiagnosticSerializerTest {

    private static List<String> diagEvents(Runnable work) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush makes each printed line reach the buffer before System.out is switched back.
        System.setOut(new PrintStream(buffer, true));
        try {
            work.run();
        } finally {
            // Restoring in finally means a failing step cannot leave System.out pointing at the
            // buffer.
            System.setOut(out);
        }
        // A line such as "[FT-DIAG] CHUNK_SAVE_HEAD x" yields CHUNK_SAVE_HEAD, and lines without
        // the prefix are dropped.
        return buffer.toString().lines().filter(l -> l.startsWith("[FT-DIAG] ")).map(l -> l.split(" ")[1]).toList();
    }

    private static ChestBlockEntity chestIn(LevelChunk chunk) {
        ChunkPos pos = chunk.m_7697_();
        // Multiplying chunk coordinates by 16 gives the chunk's first block, so the chest sits at
        // offset 3,5 inside it; for chunk 64,-288 that is block 1027,64,-4603.
        ChestBlockEntity chest = new ChestBlockEntity(new BlockPos(pos.f_45578_ * 16 + 3, 64, pos.f_45579_ * 16 + 5), null);
        chunk.m_142169_(chest);
        return chest;
    }

    private static List<String> chestLifecycle(int chunkX, int chunkZ) {
        LevelChunk chunk = new LevelChunk(new Level() {}, new ChunkPos(chunkX, chunkZ));
        ChestBlockEntity chest = chestIn(chunk);
        ChunkMap chunkMap = new ChunkMap(null);
        // Setup happens outside the capture, so only the steps in this lambda produce events.
        return diagEvents(() -> {
            chest.m_6836_(0, new ItemStack(new Item(), 5));
            // The save call must return true; its written tag is then read back from
            // chunkMap.storage under the chunk's packed position.
            assertTrue(chunkMap.m_140258_(chunk));
            // The chest is reloaded from the first entry of the saved block_entities list.
            chest.m_142466_(chunkMap.storage.get(ChunkPos.m_45589_(chunkX, chunkZ)).m_128437_("block_entities", 10).m_128728_(0));
            chest.m_5785_(null);
            chunk.m_62913_(false);
            chunk.unloadCallback();
        });
    }

    @Test
    void chestLifecycleIsLoggedOnlyInTheWatchedChunks() {
        // The serializer's events sit inside the save, between CHUNK_SAVE_HEAD and
        // CHUNK_SAVE_RETURN, and the order follows the lambda's steps.
        assertEquals(List.of("BE_SET_CHANGED", "CHUNK_SET_UNSAVED", "CHUNK_SAVE_HEAD", "CHUNK_SET_UNSAVED", "SERIALIZE_HEAD",
                "SERIALIZE_RETURN", "CHUNK_SAVE_RETURN", "CHEST_LOAD_RETURN", "CHEST_CLOSE", "CHUNK_SET_LOADED", "CHUNK_UNLOAD_CALLBACK"),
                chestLifecycle(64, -288));
        // The same steps in chunk 0,0 print nothing.
        assertEquals(List.of(), chestLifecycle(0, 0));
        assertEquals(List.of(), Host.errors());
    }

    @Test
    void serializedItemsDifferingFromMemoryAreAMismatch() {
        // Chunk 65,-288 is also watched, as the event produced below shows.
        LevelChunk chunk = new LevelChunk(null, new ChunkPos(65, -288));
        ChestBlockEntity chest = chestIn(chunk);
        chest.m_6836_(0, new ItemStack(new Item(), 5));
        // The tag is taken while slot 0 holds 5 items.
        CompoundTag written = ChunkSerializer.m_63454_(null, chunk);
        chest.m_6836_(0, ItemStack.f_41583_);
        // Emptying slot 0 afterwards makes memory differ from the tag, so serializeReturn emits
        // only SERIALIZE_RETURN_MISMATCH.
        assertEquals(List.of("SERIALIZE_RETURN_MISMATCH"), diagEvents(() -> ChunkPersistenceDiagnostic.serializeReturn(chunk, written)));
    }
}
