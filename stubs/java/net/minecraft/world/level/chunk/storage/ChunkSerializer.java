// Stand-in for Minecraft 1.20.1's ChunkSerializer (runtime names): writes a chunk's block entities.
package net.minecraft.world.level.chunk.storage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.ChunkAccess;

public class ChunkSerializer {
    /**
     * Minecraft also writes sections, heightmaps and more; this stub writes only the position and
     * the block entities.
     */
    public static CompoundTag m_63454_(ServerLevel level, ChunkAccess chunk) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("xPos", chunk.m_7697_().f_45578_);
        tag.m_128405_("zPos", chunk.m_7697_().f_45579_);
        ListTag blockEntities = new ListTag();
        for (BlockEntity be : chunk.f_187610_.values()) blockEntities.add(be.m_187480_());
        tag.m_128365_("block_entities", blockEntities);
        return tag;
    }
}
