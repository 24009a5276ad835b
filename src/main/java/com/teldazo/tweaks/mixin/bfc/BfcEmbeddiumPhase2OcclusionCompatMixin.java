package com.teldazo.tweaks.mixin.bfc;

import com.mojang.blaze3d.systems.RenderSystem;

import me.jellysquid.mods.sodium.client.render.chunk.RenderSection;
import me.jellysquid.mods.sodium.client.render.chunk.occlusion.OcclusionCuller;
import me.jellysquid.mods.sodium.client.render.viewport.CameraTransform;
import me.jellysquid.mods.sodium.client.render.viewport.Viewport;
import me.jellysquid.mods.sodium.client.render.viewport.frustum.Frustum;

import misanthropy.brute_force_culling_revived.api.Config;
import misanthropy.brute_force_culling_revived.api.CullingStateManager;
import misanthropy.brute_force_culling_revived.api.impl.IRenderSectionVisibility;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Compatibility with Brute Force Culling Revived on Embeddium's pass-mask
 * occlusion culler.
 *
 * <p>BFC's chunk culling is applied to the main visibility pass returned by
 * {@code computePassVisibility}.</p>
 */
@Pseudo
@Mixin(
        targets = "me.jellysquid.mods.sodium.client.render.chunk.occlusion.OcclusionCuller",
        remap = false)
public abstract class BfcEmbeddiumPhase2OcclusionCompatMixin {

    // Bit of the main visibility pass in the returned pass mask.
    private static final int TELDAZO_MAIN_VISIBILITY_PASS = 1;

    @Inject(
            method = "computePassVisibility(Lme/jellysquid/mods/sodium/client/render/viewport/Viewport;"
                    + "Lme/jellysquid/mods/sodium/client/render/viewport/CameraTransform;"
                    + "Lme/jellysquid/mods/sodium/client/render/chunk/RenderSection;"
                    + "[Lme/jellysquid/mods/sodium/client/render/viewport/frustum/Frustum;"
                    + "[F[Z)I",
            at = @At("RETURN"), cancellable = true, require = 0,
            remap = false)
    private static void teldazo$applyBfcToMainVisibilityPass(
            Viewport viewport, CameraTransform transform, RenderSection section,
            Frustum[] frustums, float[] fogDistances, boolean[] handledSections,
            CallbackInfoReturnable<Integer> cir) {
        // Runs after Sodium's own frustum and fog tests, so only already-visible sections reach
        // BFC.
        int visibilityMask = cir.getReturnValue();
        // Only sections visible in the main pass are considered for culling.
        if ((visibilityMask & TELDAZO_MAIN_VISIBILITY_PASS) == 0) return;
        // Skipped while BFC is in its culling-check state or chunk culling is off, leaving the
        // mask unchanged.
        if (CullingStateManager.checkCulling || !Config.shouldCullChunk()) return;

        // Every candidate is counted; CullingStateManager decides whether the
        // candidate becomes hidden.
        boolean hidden = !CullingStateManager.shouldRenderChunk(
                (IRenderSectionVisibility) (Object) section, true);
        // Counted before the mask change so statistics include both hidden and kept sections.
        CullingStateManager.countChunk(hidden);
        if (hidden) {
            // Only the main pass bit is cleared; other pass bits in the mask are kept.
            cir.setReturnValue(visibilityMask & ~TELDAZO_MAIN_VISIBILITY_PASS);
        }
    }

    @Inject(
            method = "findVisible(Lme/jellysquid/mods/sodium/client/render/chunk/occlusion/OcclusionCuller$Visitor;"
                    + "Lme/jellysquid/mods/sodium/client/render/viewport/Viewport;FZI)V",
            at = @At("HEAD"), cancellable = true, require = 0,
            remap = false)
    private void teldazo$preserveBfcAsyncSinglePass(
            OcclusionCuller.Visitor visitor, Viewport viewport, float searchDistance,
            boolean useOcclusionCulling, int frame, CallbackInfo ci) {
        // With BFC's async chunk rebuild enabled, the visibility search is
        // skipped on the render thread.
        if (Config.getAsyncChunkRebuild() && RenderSystem.isOnRenderThread()) {
            // Cancelling at HEAD skips the whole search, so the visitor receives no sections for
            // that call.
            ci.cancel();
        }
    }
}
