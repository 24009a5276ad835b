// Stand-in for FTB Chunks' ClaimedChunkManager: chunks claimed per level by an owner; only the owner may act in them.
package dev.ftb.mods.ftbchunks.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClaimedChunkManager {
    private record ChunkKey(Level level, int x, int z) {
        ChunkKey(Level level, BlockPos pos) {
            this(level, pos.m_123341_() >> 4, pos.m_123343_() >> 4);
        }
    }

    private final Map<ChunkKey, UUID> owners = new HashMap<>();

    public void claim(Level level, BlockPos pos, UUID owner) {
        owners.put(new ChunkKey(level, pos), owner);
    }

    /**
     * Ignores hand and protection; FTB Chunks also weighs teams, allies and the protection kind.
     */
    public boolean shouldPreventInteraction(Entity actor, InteractionHand hand, BlockPos pos, Protection protection, Entity target) {
        Entity inLevel = actor != null ? actor : target;
        UUID owner = inLevel == null ? null : owners.get(new ChunkKey(inLevel.m_9236_(), pos));
        return owner != null && (actor == null || !owner.equals(actor.m_20148_()));
    }
}
