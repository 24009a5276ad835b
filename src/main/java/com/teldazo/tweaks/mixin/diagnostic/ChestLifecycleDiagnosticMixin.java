/*
 * Reports two ChestBlockEntity lifecycle points to ChunkPersistenceDiagnostic: after m_142466_
 * finishes, along with the CompoundTag it read, and after m_5785_ returns for a player. Both hooks
 * run at RETURN, so the diagnostic sees the chest after the original code has applied.
 */
package com.teldazo.tweaks.mixin.diagnostic;

import com.teldazo.tweaks.diagnostic.ChunkPersistenceDiagnostic;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChestBlockEntity.class)
public abstract class ChestLifecycleDiagnosticMixin {

    @Inject(method = "m_142466_(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("RETURN"), require = 0)
    private void teldazoTweaks$diagLoad(CompoundTag tag, CallbackInfo ci) {
        ChunkPersistenceDiagnostic.onChestLoaded((ChestBlockEntity) (Object) this, tag);
    }

    @Inject(method = "m_5785_(Lnet/minecraft/world/entity/player/Player;)V", at = @At("RETURN"), require = 0)
    private void teldazoTweaks$diagClose(Player player, CallbackInfo ci) {
        // The Player argument is not forwarded; only the chest reaches the diagnostic.
        ChunkPersistenceDiagnostic.onChestClose((ChestBlockEntity) (Object) this);
    }

}
