/*
 * Guards the target procedure's execute against a null entity. Each call there to m_20185_,
 * m_20186_ or m_20189_ is redirected. A null receiver yields 0.0 instead of throwing, and a
 * non-null one passes through unchanged. All three redirects share one static flag, so only the
 * first fallback prints a line to standard output.
 */
package com.teldazo.tweaks.mixin.terramity;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Pseudo tolerates the procedure class being absent. The targets use remap = false, so the
 * descriptors are applied exactly as written.
 */
@Pseudo
@Mixin(targets = "net.mcreator.terramity.procedures.SuperSnifferOnEntityTickUpdateProcedure", remap = false)
public abstract class SuperSnifferNullEntityPositionFixMixin {
    // Ensures the warning is printed only once.
    private static final AtomicBoolean TELDAZO_TWEAKS_LOGGED = new AtomicBoolean(false);

    /**
     * require = 0 means execute without this call is left alone and loading continues. Otherwise
     * every matching call in execute is replaced.
     */
    @Redirect(
            method = "execute",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/Entity;m_20185_()D",
                    remap = false),
            remap = false,
            require = 0)
    private static double teldazoTweaks$safeGetX(Entity entity) {
        if (entity != null) {
            return entity.m_20185_();
        }

        // The fallback logs before substituting its value, and the log runs only on the first
        // fallback.
        teldazoTweaks$log();
        // With all three getters hit on a null entity, the procedure sees the coordinates (0.0,
        // 0.0, 0.0) and carries on.
        return 0.0D;
    }

    @Redirect(
            method = "execute",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/Entity;m_20186_()D",
                    remap = false),
            remap = false,
            require = 0)
    private static double teldazoTweaks$safeGetY(Entity entity) {
        if (entity != null) {
            return entity.m_20186_();
        }

        teldazoTweaks$log();
        return 0.0D;
    }

    @Redirect(
            method = "execute",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/Entity;m_20189_()D",
                    remap = false),
            remap = false,
            require = 0)
    private static double teldazoTweaks$safeGetZ(Entity entity) {
        if (entity != null) {
            return entity.m_20189_();
        }

        teldazoTweaks$log();
        return 0.0D;
    }

    private static void teldazoTweaks$log() {
        // compareAndSet moves the flag from false to true exactly once across threads. The flag is
        // never reset, so later null hits stay silent.
        if (TELDAZO_TWEAKS_LOGGED.compareAndSet(false, true)) {
            System.out.println(
                    "[TeldazoTweaks] Prevented Terramity Super Sniffer ticking crash after its combat target disappeared during the same tick.");
        }
    }
}
