// Stand-in for Minecraft 1.20.1's ChunkAccess (runtime names): a chunk's position, block entities and unsaved flag.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class ChunkAccess {
    public final Map<BlockPos, BlockEntity> f_187610_ = new HashMap<>();
    private final ChunkPos f_187604_;
    private volatile boolean f_187603_;

    protected ChunkAccess(ChunkPos pos) {
        f_187604_ = pos;
    }

    public ChunkPos m_7697_() {
        return f_187604_;
    }

    public void m_8092_(boolean unsaved) {
        f_187603_ = unsaved;
    }

    public boolean m_6344_() {
        return f_187603_;
    }
}
