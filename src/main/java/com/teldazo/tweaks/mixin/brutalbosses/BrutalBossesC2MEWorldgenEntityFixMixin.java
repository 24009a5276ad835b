/*
 * When the C2ME class is loadable, defers each BrutalBosses spawnBoss call made while the server's
 * m_18695_() check is false. The HEAD injection cancels that call and queues a task with
 * server.execute. The task later calls spawnBoss again by reflection, which passes through this
 * injection once more and runs in place only if m_18695_() is then true. The reflected Method is
 * cached in a volatile field, and two AtomicBoolean flags limit the info and failure messages to
 * one each per run.
 */
package com.teldazo.tweaks.mixin.brutalbosses;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.brutalbosses.entity.BossSpawnHandler", remap = false)
public abstract class BrutalBossesC2MEWorldgenEntityFixMixin {
    /**
     * Computed once when the class loads. When it is false, the injection returns at once and
     * spawnBoss always runs as normal.
     */
    private static final boolean TELDAZO$C2ME_PRESENT =
            teldazo$classPresent("com.ishland.c2me.C2MEMod");
    /**
     * compareAndSet(false, true) lets exactly one thread print, even when several threads reach
     * this path at the same moment.
     */
    private static final AtomicBoolean TELDAZO$LOGGED = new AtomicBoolean(false);
    private static final AtomicBoolean TELDAZO$FAILURE_LOGGED = new AtomicBoolean(false);
    /**
     * Filled on the first replay. Threads racing on that first lookup each find and store the same
     * Method.
     */
    private static volatile Method TELDAZO$SPAWN_BOSS_METHOD;

    @Inject(
            method = "spawnBoss",
            at = @At("HEAD"),
            cancellable = true,
            require = 1,
            remap = false
    )
    private static void teldazo$marshalWholeBossSpawnToServerThread(final ServerLevelAccessor accessor, final BlockPos pos,
            @Coerce final Object bossType, final RandomizableContainerBlockEntity blockEntity, final CallbackInfo ci) {
        if (!TELDAZO$C2ME_PRESENT) {
            return;
        }

        final ServerLevel level = accessor.m_6018_();
        final MinecraftServer server = level.m_7654_();
        // With no server, or when m_18695_() is true, spawnBoss runs in place. This is also the
        // branch the replayed call must take to avoid being queued again.
        if (server == null || server.m_18695_()) {
            return;
        }

        if (TELDAZO$LOGGED.compareAndSet(false, true)) {
            System.out.println("[TeldazoTweaks] Enabled full BrutalBosses/C2ME worldgen spawn marshalling; "
                    + "boss creation and initialization now run on the Server thread.");
        }

        // A fresh BlockPos is built so the queued task keeps these exact coordinates, whatever
        // later happens to the caller's pos object.
        final BlockPos copiedPos = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        server.execute(() -> teldazo$invokeSpawnBoss(level, copiedPos, bossType, blockEntity));
        // The current call returns immediately, and the boss is created only when the server runs
        // the queued task.
        ci.cancel();
    }

    private static void teldazo$invokeSpawnBoss(final ServerLevel level, final BlockPos pos,
            final Object bossType, final RandomizableContainerBlockEntity blockEntity) {
        try {
            Method method = TELDAZO$SPAWN_BOSS_METHOD;
            if (method == null) {
                final Class<?> bossSpawnHandler = Class.forName("com.brutalbosses.entity.BossSpawnHandler",
                        false, BrutalBossesC2MEWorldgenEntityFixMixin.class.getClassLoader());

                for (final Method candidate : bossSpawnHandler.getDeclaredMethods()) {
                    // Matching is by name and a count of four parameters, because the boss type is
                    // seen here only as a coerced Object. The first match in getDeclaredMethods
                    // order is used.
                    if (candidate.getName().equals("spawnBoss") && candidate.getParameterCount() == 4) {
                        method = candidate;
                        break;
                    }
                }

                if (method == null) {
                    throw new NoSuchMethodException(
                            "BossSpawnHandler.spawnBoss(ServerLevelAccessor, BlockPos, BossType, RandomizableContainerBlockEntity)");
                }

                TELDAZO$SPAWN_BOSS_METHOD = method;
            }

            // spawnBoss is static, so the receiver is null.
            method.invoke(null, level, pos, bossType, blockEntity);
        } catch (final Throwable throwable) {
            // Every failure is swallowed, including exceptions thrown inside spawnBoss, which
            // arrive wrapped by invoke. Only the first is printed, together with its stack trace.
            if (TELDAZO$FAILURE_LOGGED.compareAndSet(false, true)) {
                System.err.println("[TeldazoTweaks] Failed to replay a deferred BrutalBosses spawn on the Server thread: "
                        + throwable);
                throwable.printStackTrace(System.err);
            }
        }
    }

    /**
     * Looking the class up with initialize = false means its static initializers do not run.
     */
    private static boolean teldazo$classPresent(final String name) {
        try {
            Class.forName(name, false, BrutalBossesC2MEWorldgenEntityFixMixin.class.getClassLoader());
            return true;
        } catch (final Throwable ignored) {
            return false;
        }
    }
}
