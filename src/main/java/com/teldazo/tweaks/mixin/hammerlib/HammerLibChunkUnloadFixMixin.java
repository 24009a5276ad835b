package com.teldazo.tweaks.mixin.hammerlib;

import java.util.ArrayList;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.zeith.api.level.IBlockEntityLevel;

/**
 * Untracks the chunk's block entities from HammerLib when a server-side chunk
 * is unloaded.
 */
@Mixin(value = LevelChunk.class, priority = 900, remap = false)
public abstract class HammerLibChunkUnloadFixMixin {
    @Shadow @Final private Level f_62776_; // level

    @Shadow
    public abstract Map<BlockPos, BlockEntity> m_62954_();

    @Inject(method = "m_62913_(Z)V", at = @At("HEAD"), require = 1, remap = false)
    private void teldazo$untrackHammerLibBlockEntities(boolean keepData, CallbackInfo ci) {
        if (keepData || !(this.f_62776_ instanceof ServerLevel level)) return;

        // Hand the work to the server's main thread; iterate over a copy of the block entity map.
        level.m_7654_().m_18709_(() -> {
            for (var blockEntity : new ArrayList<>(m_62954_().values())) {
                IBlockEntityLevel.unloadBlockEntity(this.f_62776_, blockEntity);
            }
        });
    }
}
