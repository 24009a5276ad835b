/*
 * Reports two LevelChunk lifecycle calls to ChunkPersistenceDiagnostic at HEAD: m_62913_ with its
 * boolean argument through onLoadedFlag, and unloadCallback through onUnloadCallback.
 */
package com.teldazo.tweaks.mixin.diagnostic;

import com.teldazo.tweaks.diagnostic.ChunkPersistenceDiagnostic;

import net.minecraft.world.level.chunk.LevelChunk;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LevelChunk.class)
public abstract class LevelChunkLifecycleDiagnosticMixin {

    @Inject(method = "m_62913_(Z)V", at = @At("HEAD"), require = 0)
    private void teldazoTweaks$diagSetLoaded(boolean loaded, CallbackInfo ci) {
        ChunkPersistenceDiagnostic.onLoadedFlag((LevelChunk) (Object) this, loaded);
    }

    /**
     * Targets unloadCallback by its plain name; with require = 0, nothing is injected, and no
     * error is raised, if no such method exists.
     */
    @Inject(method = "unloadCallback()V", at = @At("HEAD"), require = 0)
    private void teldazoTweaks$diagUnloadCallback(CallbackInfo ci) {
        ChunkPersistenceDiagnostic.onUnloadCallback((LevelChunk) (Object) this);
    }

}
