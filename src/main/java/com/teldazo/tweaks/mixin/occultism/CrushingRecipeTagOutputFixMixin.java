package com.teldazo.tweaks.mixin.occultism;

import com.teldazo.tweaks.compat.OccultismTagOutputResolver;
import com.klikli_dev.occultism.common.misc.OutputIngredient;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * When an Occultism crushing recipe with a tag output returns a barrier, the
 * tag is resolved once at runtime and the result cached; otherwise the empty
 * stack is returned instead of the barrier.
 */
@Pseudo
@Mixin(targets = "com.klikli_dev.occultism.crafting.recipe.CrushingRecipe", remap = false)
public abstract class CrushingRecipeTagOutputFixMixin {
    @Shadow protected OutputIngredient output;

    @Unique private ItemStack teldazoTweaks$resolvedTagOutput;
    @Unique private boolean teldazoTweaks$runtimeResolutionAttempted;

    @Inject(method = "m_8043_", at = @At("RETURN"), cancellable = true, require = 1)
    private void teldazoTweaks$fixRuntimeTagOutput(RegistryAccess access,
                                                    CallbackInfoReturnable<ItemStack> cir) {
        if (!OccultismTagOutputResolver.isBarrier(cir.getReturnValue())) return;
        if (!OccultismTagOutputResolver.isTagIngredient(output.getIngredient())) return;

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
        ItemStack resolved = OccultismTagOutputResolver.resolveRuntime(output.getIngredient(), output.getOutputStackInfo());
        if (!resolved.m_41619_()) {
            teldazoTweaks$resolvedTagOutput = resolved;
            cir.setReturnValue(resolved);
        } else {
            cir.setReturnValue(ItemStack.f_41583_);
        }
    }
}
