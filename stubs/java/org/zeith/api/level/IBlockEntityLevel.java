// Stand-in for HammerLib's IBlockEntityLevel: the block entities HammerLib tracks per level.
package org.zeith.api.level;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface IBlockEntityLevel {
    Map<Level, Set<BlockEntity>> TRACKED = new ConcurrentHashMap<>();

    static void loadBlockEntity(Level level, BlockEntity blockEntity) {
        TRACKED.computeIfAbsent(level, l -> ConcurrentHashMap.newKeySet()).add(blockEntity);
    }

    static void unloadBlockEntity(Level level, BlockEntity blockEntity) {
        TRACKED.getOrDefault(level, Set.of()).remove(blockEntity);
    }
}
