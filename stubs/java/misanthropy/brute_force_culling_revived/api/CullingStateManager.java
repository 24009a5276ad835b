// Stand-in for Brute Force Culling Revived's CullingStateManager: its culling answers and chunk counters.
package misanthropy.brute_force_culling_revived.api;

import java.util.HashSet;
import java.util.Set;

import misanthropy.brute_force_culling_revived.api.impl.IRenderSectionVisibility;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;

public class CullingStateManager {
    public static boolean checkCulling;
    // What the last culling pass saw: the view box and the sections it found occluded.
    public static AABB view;
    public static final Set<IRenderSectionVisibility> OCCLUDED = new HashSet<>();
    public static int fullChunkCount, skippedChunkCount;

    public static boolean shouldSkipBlockEntity(BlockEntity blockEntity, AABB box, BlockPos pos) {
        return !box.m_82381_(view);
    }

    public static boolean shouldRenderChunk(IRenderSectionVisibility section, boolean checkForChunk) {
        return !OCCLUDED.contains(section);
    }

    public static void countChunk(boolean skipped) {
        fullChunkCount++;
        if (skipped) skippedChunkCount++;
    }
}
