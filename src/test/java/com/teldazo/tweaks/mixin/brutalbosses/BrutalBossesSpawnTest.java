/*
 * Checks that BossSpawnHandler.spawnBoss, when called off the server thread, only takes effect
 * once the server runs its queued tasks, and that a call on the server thread spawns at once. The
 * MinecraftServer is built with the test thread as its own thread. The helper bosses reads back
 * every entity in the level as an "x y z" string.
 */
package com.teldazo.tweaks.mixin.brutalbosses;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import com.brutalbosses.entity.BossSpawnHandler;
import com.brutalbosses.entity.BossType;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class BrutalBossesSpawnTest {
    @Test
    void offThreadSpawnIsReplayedOnTheServerThread() throws InterruptedException {
        MinecraftServer server = new MinecraftServer(Thread.currentThread());
        ServerLevel level = new ServerLevel(server, Runnable::run, null, null, Level.f_46428_, null, null, false, 0L, List.of(), false, null);
        BossType type = new BossType(new EntityType<>((t, l) -> new Entity(t, l) { }));
        BlockPos pos = new BlockPos(3, 64, -7);

        // The worker runs spawnBoss and is joined, so the call has fully returned before the count
        // is read.
        Thread worker = new Thread(() -> BossSpawnHandler.spawnBoss(level, pos, type, null), "C2ME worker");
        worker.start();
        worker.join();
        // No entity exists yet, so the spawn was held back rather than carried out.
        assertEquals(0, bosses(level).size());
        // Once m_18699_ runs on the thread the server was built with, the held spawn has taken
        // place.
        server.m_18699_();
        // The boss lands at the centre of block 3,64,-7: x and z each gain 0.5, giving 3.5 and
        // -6.5, while y stays 64.0.
        assertEquals(List.of("3.5 64.0 -6.5"), bosses(level));

        // A direct call on the server thread spawns immediately, so the count goes from 1 to 2
        // with no drain in between.
        BossSpawnHandler.spawnBoss(level, pos, type, null);
        assertEquals(2, bosses(level).size());
    }

    private static List<String> bosses(Level level) {
        List<String> positions = new ArrayList<>();
        for (Entity boss : level.m_8583_()) {
            positions.add(boss.m_20182_().f_82479_ + " " + boss.m_20182_().f_82480_ + " " + boss.m_20182_().f_82481_);
        }
        return positions;
    }
}
