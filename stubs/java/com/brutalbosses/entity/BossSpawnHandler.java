// Stand-in for BrutalBosses' BossSpawnHandler: creates a boss at its loot chest and adds it to the level.
package com.brutalbosses.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.phys.Vec3;

public class BossSpawnHandler {
    public static void spawnBoss(ServerLevelAccessor world, BlockPos pos, BossType bossType, RandomizableContainerBlockEntity chest) {
        Entity boss = bossType.getEntityType().m_20615_(world.m_6018_());
        boss.m_20219_(new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D));
        world.m_6018_().m_7967_(boss);
    }
}
