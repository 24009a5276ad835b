/*
 * Wraps the ChunkSerializer method that takes a ServerLevel and a ChunkAccess and returns a
 * CompoundTag with two diagnostic callbacks. The first hands ChunkPersistenceDiagnostic the chunk
 * before the method body runs, and the second hands it the chunk together with the tag that was
 * built for it.
 */
package com.teldazo.tweaks.mixin.diagnostic;

import com.teldazo.tweaks.diagnostic.ChunkPersistenceDiagnostic;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.storage.ChunkSerializer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChunkSerializer.class)
public abstract class ChunkSerializerDiagnosticMixin {

    /**
     * With require = 0, a target that isn't found only skips this injection; mixin application
     * doesn't fail.
     */
    @Inject(method = "m_63454_(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/level/chunk/ChunkAccess;)Lnet/minecraft/nbt/CompoundTag;", at = @At("HEAD"), require = 0)
    private static void teldazoTweaks$diagSerializeHead(ServerLevel level, ChunkAccess chunk, CallbackInfoReturnable<CompoundTag> cir) {
        ChunkPersistenceDiagnostic.serializeHead(chunk);
    }

    /**
     * A RETURN injection runs at each return point, where the callback already holds the tag the
     * method produced.
     */
    @Inject(method = "m_63454_(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/level/chunk/ChunkAccess;)Lnet/minecraft/nbt/CompoundTag;", at = @At("RETURN"), require = 0)
    private static void teldazoTweaks$diagSerializeReturn(ServerLevel level, ChunkAccess chunk, CallbackInfoReturnable<CompoundTag> cir) {
        ChunkPersistenceDiagnostic.serializeReturn(chunk, cir.getReturnValue());
    }

}
