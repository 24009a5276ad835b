/*
 * Forwards every call of BlockEntity's m_6596_ to ChunkPersistenceDiagnostic.onContainerMutation,
 * tagged BE_SET_CHANGED, before the method body runs.
 */
package com.teldazo.tweaks.mixin.diagnostic;

import com.teldazo.tweaks.diagnostic.ChunkPersistenceDiagnostic;

import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BlockEntity.class)
public abstract class BlockEntityDirtyDiagnosticMixin {

    /**
     * require = 0 lets the game run without this hook if the target method is not found.
     */
    @Inject(method = "m_6596_()V", at = @At("HEAD"), require = 0)
    private void teldazoTweaks$diagSetChanged(CallbackInfo ci) {
        ChunkPersistenceDiagnostic.onContainerMutation((BlockEntity) (Object) this, "BE_SET_CHANGED");
    }

}
