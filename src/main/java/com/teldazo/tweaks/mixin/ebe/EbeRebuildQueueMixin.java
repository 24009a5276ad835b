/*
 * Replaces EBE's rebuildChunkAndThen. It still rebuilds the chunk at the given section origin but
 * cancels the original body, so the supplied callback is neither queued nor run; the render state
 * follows the uploaded Embeddium mesh instead. A static flag limits the log line to the first
 * call.
 */
package com.teldazo.tweaks.mixin.ebe;

import foundationgames.enhancedblockentities.util.WorldUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "foundationgames.enhancedblockentities.util.WorldUtil", remap = false)
public abstract class EbeRebuildQueueMixin {
    /**
     * Static, so the flag is shared across all calls and, once set, never resets for the life of
     * the process.
     */
    @Unique
    private static boolean teldazo$announced;

    @Inject(
            method = "rebuildChunkAndThen",
            at = @At("HEAD"), cancellable = true, remap = false)
    private static void teldazo$useEmbeddiumMeshCompletion(
            Level level, BlockPos sectionOrigin, Runnable callback, CallbackInfo ci) {
        // Rebuild the chunk without queueing the callback; the render state is
        // applied when the Embeddium mesh is uploaded instead.
        WorldUtil.rebuildChunk(level, sectionOrigin);
        if (!teldazo$announced) {
            teldazo$announced = true;
            System.out.println("[TeldazoTweaks/Core] EBE animation bridge active: "
                    + "state follows uploaded Embeddium mesh; vanilla callback queue bypassed");
        }
        // Cancelling at HEAD skips the original method entirely, so the callback argument is
        // dropped along with EBE's own queueing.
        ci.cancel();
    }
}
