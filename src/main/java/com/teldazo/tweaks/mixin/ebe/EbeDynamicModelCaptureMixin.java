/*
 * Hooks the return of EBE's dynamic model getModelData so that, while a capture is active, it
 * records which model variant each EBE block entity was meshed with. The variant goes to
 * EbeMeshCapture.record as an offset from the selector's particle model index, leaving the
 * returned model data unchanged.
 */
package com.teldazo.tweaks.mixin.ebe;

import com.teldazo.tweaks.client.ebe.EbeMeshCapture;

import foundationgames.enhancedblockentities.client.model.DynamicBakedModel;
import foundationgames.enhancedblockentities.util.duck.AppearanceStateHolder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(
        targets = "foundationgames.enhancedblockentities.client.model.DynamicBakedModel",
        remap = false)
public abstract class EbeDynamicModelCaptureMixin {

    @Inject(
            method = "getModelData",
            at = @At("RETURN"), remap = false)
    private void teldazo$captureBakedState(
            BlockAndTintGetter level, BlockPos pos, BlockState state, ModelData modelData,
            CallbackInfoReturnable<ModelData> cir) {
        // Outside an active capture nothing is recorded.
        if (!EbeMeshCapture.active()) return;

        // Only block entities that hold an EBE appearance state are recorded.
        if (!(level.m_7702_(pos) instanceof AppearanceStateHolder holder)) return;

        int[] indices = cir.getReturnValue().get(DynamicBakedModel.MODEL_INDICES);
        // Only a single selected index is recorded; a missing array or one with several indices
        // skips the block.
        if (indices == null || indices.length != 1) return;

        // Casting through Object lets the mixin class refer to its target type.
        DynamicBakedModel model = (DynamicBakedModel) (Object) this;
        // For example, a returned index of 7 with a particle model index of 4 records 3 for the
        // holder.
        EbeMeshCapture.record(
                holder, indices[0] - model.getSelector().getParticleModelIndex());
    }
}
