// Stand-in for Enhanced Block Entities' WorldUtil: section rebuilds and the callbacks queued until a rebuild finishes.
package foundationgames.enhancedblockentities.util;

import java.util.HashMap;
import java.util.Map;

import me.jellysquid.mods.sodium.client.render.chunk.RenderSectionManager;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class WorldUtil {
    public static final Map<BlockPos, Runnable> CHUNK_UPDATE_TASKS = new HashMap<>();

    // Through the level renderer, which Embeddium hands to its section manager.
    public static void rebuildChunk(Level level, BlockPos pos) {
        RenderSectionManager manager = RenderSectionManager.instance();
        if (manager != null) manager.scheduleRebuild(pos.m_123341_() >> 4, pos.m_123342_() >> 4, pos.m_123343_() >> 4, true);
    }

    public static void rebuildChunkAndThen(Level level, BlockPos pos, Runnable callback) {
        BlockPos section = new BlockPos(pos.m_123341_() >> 4, pos.m_123342_() >> 4, pos.m_123343_() >> 4);
        CHUNK_UPDATE_TASKS.merge(section, callback, (a, b) -> () -> { a.run(); b.run(); });
        rebuildChunk(level, pos);
    }
}
