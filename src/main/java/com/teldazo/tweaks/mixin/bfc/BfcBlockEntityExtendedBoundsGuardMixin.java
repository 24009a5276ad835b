package com.teldazo.tweaks.mixin.bfc;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps Brute Force Culling from hiding block entities that use inflated render
 * bounds.
 *
 * The injection is optional ({@code require = 0}), so it does nothing when the
 * target method is absent.
 */
@Pseudo
@Mixin(
        targets = "misanthropy.brute_force_culling_revived.api.CullingStateManager",
        remap = false)
public abstract class BfcBlockEntityExtendedBoundsGuardMixin {

    // Block entities whose render bounds exceed this size on any axis, or are
    // not finite, are kept visible instead of being culled by BFC.
    private static final double TELDAZO_MAX_SAFE_BLOCK_ENTITY_EXTENT = 1.5D;

    @Inject(
            method = "shouldSkipBlockEntity(Lnet/minecraft/world/level/block/entity/BlockEntity;"
                    + "Lnet/minecraft/world/phys/AABB;Lnet/minecraft/core/BlockPos;)Z",
            at = @At("HEAD"), cancellable = true, require = 0,
            remap = false)
    private static void teldazo$keepExtendedBlockEntitiesVisible(
            BlockEntity blockEntity, AABB suppliedBounds, BlockPos pos,
            CallbackInfoReturnable<Boolean> cir) {
        if (blockEntity == null) return;

        // The supplied bounds take priority; the block entity's own render box is the fallback.
        AABB box = suppliedBounds != null
                ? suppliedBounds : blockEntity.getRenderBoundingBox();
        if (box == null) return;

        // Extents per axis; a unit block is 1.0, so a 2-block box gives 2.0, exceeds 1.5 and stays
        // visible.
        double sizeX = box.f_82291_ - box.f_82288_;
        double sizeY = box.f_82292_ - box.f_82289_;
        double sizeZ = box.f_82293_ - box.f_82290_;
        // NaN or infinite extents fail isFinite and are kept visible rather than compared.
        if (!Double.isFinite(sizeX) || !Double.isFinite(sizeY) || !Double.isFinite(sizeZ)
                || sizeX > TELDAZO_MAX_SAFE_BLOCK_ENTITY_EXTENT
                || sizeY > TELDAZO_MAX_SAFE_BLOCK_ENTITY_EXTENT
                || sizeZ > TELDAZO_MAX_SAFE_BLOCK_ENTITY_EXTENT) {
            // Returning false means BFC does not skip the block entity; within limits BFC's own
            // logic still runs.
            cir.setReturnValue(false);
        }
    }
}
