package com.teldazo.tweaks.mixin.ebe;

import com.teldazo.tweaks.client.ebe.EbeMeshStates;

import foundationgames.enhancedblockentities.util.WorldUtil;

import me.jellysquid.mods.sodium.client.render.chunk.RenderSection;
import me.jellysquid.mods.sodium.client.render.chunk.data.BuiltSectionInfo;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Applies EBE's captured render states when Embeddium updates a section's
 * built info.
 */
@Pseudo
@Mixin(
        targets = "me.jellysquid.mods.sodium.client.render.chunk.RenderSectionManager",
        remap = false)
public abstract class EbeSectionUploadMixin {

    /**
     * Clears EBE's queued chunk-update callbacks when the section manager is
     * destroyed.
     */
    @Inject(method = "destroy", at = @At("TAIL"), remap = false)
    private void teldazo$releaseOldCallbacks(CallbackInfo ci) {
        // Queued callbacks would otherwise outlive the manager that owned their sections.
        WorldUtil.CHUNK_UPDATE_TASKS.clear();
    }

    /**
     * Publishes the EBE states stored on the new section info once it has
     * been applied.
     */
    @Inject(
            method = "updateSectionInfo",
            at = @At("TAIL"), remap = false)
    private void teldazo$publishUploadedState(
            RenderSection section, BuiltSectionInfo data, CallbackInfo ci) {
        // Null section info carries no states to publish.
        if (data != null) ((EbeMeshStates) data).teldazo$applyEbeStates();
    }
}
