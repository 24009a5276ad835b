// Stand-in for Minecraft 1.20.1's LevelChunk (runtime names): only the members the mod calls or hooks.
package net.minecraft.world.level.chunk;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class LevelChunk extends ChunkAccess {
    private final Level f_62776_;
    private boolean loaded;

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos);
        this.f_62776_ = level;
        if (level != null) level.chunks.put(ChunkPos.m_45589_(pos.f_45578_, pos.f_45579_), this);
    }

    public void m_142169_(BlockEntity blockEntity) {
        blockEntity.m_142339_(f_62776_);
        f_187610_.put(blockEntity.m_58899_(), blockEntity);
    }

    public Map<BlockPos, BlockEntity> m_62954_() {
        return f_187610_;
    }

    public void m_62913_(boolean loaded) {
        this.loaded = loaded;
    }

    // Ketting: fires Bukkit's ChunkUnloadEvent, which no plugin here listens to.
    public void unloadCallback() {
    }
}
