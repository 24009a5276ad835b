package com.teldazo.tweaks.mixin.ebe;

import com.teldazo.tweaks.client.ebe.EbeMeshCapture;
import com.teldazo.tweaks.client.ebe.EbeMeshStates;

import me.jellysquid.mods.sodium.client.render.chunk.compile.ChunkBuildContext;
import me.jellysquid.mods.sodium.client.render.chunk.compile.ChunkBuildOutput;
import me.jellysquid.mods.sodium.client.util.task.CancellationToken;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Scopes the EBE state capture to one Embeddium section build and hands the
 * captured states to the section info uploaded with that mesh.
 */
@Pseudo
@Mixin(
        targets = "me.jellysquid.mods.sodium.client.render.chunk.compile.tasks.ChunkBuilderMeshingTask",
        remap = false)
public abstract class EbeMeshingTaskCaptureMixin {

    @Inject(method = "execute", at = @At("HEAD"), remap = false)
    private void teldazo$beginCapture(ChunkBuildContext context, CancellationToken token,
            CallbackInfoReturnable<ChunkBuildOutput> cir) {
        // Builds run on worker threads; the capture is per thread, so each build records its own.
        EbeMeshCapture.begin();
    }

    @Inject(method = "execute", at = @At("RETURN"), remap = false)
    private void teldazo$handCaptureToSectionInfo(ChunkBuildContext context, CancellationToken token,
            CallbackInfoReturnable<ChunkBuildOutput> cir) {
        ChunkBuildOutput output = cir.getReturnValue();
        // A cancelled build returns null; its capture is only cleared.
        if (output != null && output.info != null) {
            ((EbeMeshStates) output.info).teldazo$setEbeStates(EbeMeshCapture.current());
        }
        EbeMeshCapture.clear();
    }
}
