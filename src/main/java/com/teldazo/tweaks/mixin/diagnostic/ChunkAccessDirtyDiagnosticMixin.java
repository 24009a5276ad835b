/*
 * Passes each m_8092_ call on a ChunkAccess, with its boolean argument, to
 * ChunkPersistenceDiagnostic.onSetUnsaved.
 */
package com.teldazo.tweaks.mixin.diagnostic;

import com.teldazo.tweaks.diagnostic.ChunkPersistenceDiagnostic;

import net.minecraft.world.level.chunk.ChunkAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChunkAccess.class)
public abstract class ChunkAccessDirtyDiagnosticMixin {

    /**
     * At HEAD the chunk has not yet taken the incoming value; require = 0 tolerates a missing
     * target.
     */
    @Inject(method = "m_8092_(Z)V", at = @At("HEAD"), require = 0)
    private void teldazoTweaks$diagSetUnsaved(boolean unsaved, CallbackInfo ci) {
        ChunkPersistenceDiagnostic.onSetUnsaved((ChunkAccess) (Object) this, unsaved);
    }

}
