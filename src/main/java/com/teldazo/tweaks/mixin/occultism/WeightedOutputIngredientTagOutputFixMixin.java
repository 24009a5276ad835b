package com.teldazo.tweaks.mixin.occultism;

import com.teldazo.tweaks.compat.OccultismTagOutputResolver;
import com.klikli_dev.occultism.common.misc.OutputIngredient;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * When a {@code WeightedOutputIngredient} with a tag output returns a barrier,
 * the tag is resolved once at runtime and the result cached; otherwise the
 * empty stack is returned instead of the barrier.
 */
@Pseudo
@Mixin(targets = "com.klikli_dev.occultism.common.misc.WeightedOutputIngredient", remap = false)
public abstract class WeightedOutputIngredientTagOutputFixMixin {
    @Shadow protected OutputIngredient ingredient;

    @Unique private ItemStack teldazoTweaks$resolvedTagOutput;
    @Unique private boolean teldazoTweaks$runtimeResolutionAttempted;

    @Inject(method = "getStack", at = @At("RETURN"), cancellable = true, require = 1)
    private void teldazoTweaks$fixRuntimeTagOutput(CallbackInfoReturnable<ItemStack> cir) {
        if (!OccultismTagOutputResolver.isBarrier(cir.getReturnValue())) return;
        if (!OccultismTagOutputResolver.isTagIngredient(ingredient.getIngredient())) return;

        if (teldazoTweaks$resolvedTagOutput != null && !teldazoTweaks$resolvedTagOutput.m_41619_()) {
            cir.setReturnValue(teldazoTweaks$resolvedTagOutput);
            return;
        }
        // Only resolve on a thread the resolver considers safe; elsewhere return the empty stack.
        if (!OccultismTagOutputResolver.isSafeRuntimeThread()) {
            cir.setReturnValue(ItemStack.f_41583_);
            return;
        }
        if (teldazoTweaks$runtimeResolutionAttempted) {
            cir.setReturnValue(ItemStack.f_41583_);
            return;
        }
        teldazoTweaks$runtimeResolutionAttempted = true;
        ItemStack resolved = OccultismTagOutputResolver.resolveRuntime(ingredient.getIngredient(), ingredient.getOutputStackInfo());
        if (!resolved.m_41619_()) {
            teldazoTweaks$resolvedTagOutput = resolved;
            cir.setReturnValue(resolved);
        } else {
            cir.setReturnValue(ItemStack.f_41583_);
        }
    }
}
