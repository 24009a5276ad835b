/*
 * Brackets ChunkMap's m_140258_ with two calls to ChunkPersistenceDiagnostic.onSaveCall for the
 * same chunk, one on entry and one on return.
 */
package com.teldazo.tweaks.mixin.diagnostic;

import com.teldazo.tweaks.diagnostic.ChunkPersistenceDiagnostic;

import net.minecraft.server.level.ChunkMap;
import net.minecraft.world.level.chunk.ChunkAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Diagnostic hooks for chunk save entry points.
 */
@Mixin(ChunkMap.class)
public abstract class ChunkMapSaveDiagnosticMixin {

    @Inject(method = "m_140258_(Lnet/minecraft/world/level/chunk/ChunkAccess;)Z", at = @At("HEAD"), require = 0)
    private void teldazoTweaks$diagSaveHead(ChunkAccess chunk, CallbackInfoReturnable<Boolean> cir) {
        // Passes null as the result, since nothing has been returned yet at HEAD.
        ChunkPersistenceDiagnostic.onSaveCall(chunk, "HEAD", null);
    }

    /**
     * An injection at RETURN fires at every return in the method, each carrying that path's boxed
     * Boolean result.
     */
    @Inject(method = "m_140258_(Lnet/minecraft/world/level/chunk/ChunkAccess;)Z", at = @At("RETURN"), require = 0)
    private void teldazoTweaks$diagSaveReturn(ChunkAccess chunk, CallbackInfoReturnable<Boolean> cir) {
        ChunkPersistenceDiagnostic.onSaveCall(chunk, "RETURN", cir.getReturnValue());
    }

}
