// Stand-in for Minecraft 1.20.1's ChunkMap (runtime names): saves unsaved chunks into its storage.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.storage.ChunkSerializer;

public class ChunkMap {
    public final Map<Long, CompoundTag> storage = new HashMap<>(); // the region files
    private final ServerLevel f_140133_;

    public ChunkMap(ServerLevel level) {
        f_140133_ = level;
    }

    public boolean m_140258_(ChunkAccess chunk) {
        if (!chunk.m_6344_()) return false;
        chunk.m_8092_(false);
        // No chunk-status check here; Minecraft declines to save some unfinished proto chunks.
        ChunkPos pos = chunk.m_7697_();
        storage.put(ChunkPos.m_45589_(pos.f_45578_, pos.f_45579_), ChunkSerializer.m_63454_(f_140133_, chunk));
        return true;
    }
}
