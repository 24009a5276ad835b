/*
 * Redirects the m_41774_ call inside CrusherJob.update through a check of currentRecipe. The
 * recipe's m_8043_ result, fetched with a null argument, decides whether the original call is made
 * on the source stack with the same amount.
 */
package com.teldazo.tweaks.mixin.occultism;

import com.teldazo.tweaks.compat.OccultismTagOutputResolver;
import com.klikli_dev.occultism.crafting.recipe.CrushingRecipe;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Only consumes the source stack of a crushing job when the current recipe
 * yields a non-empty, non-barrier result.
 */
@Pseudo
@Mixin(targets = "com.klikli_dev.occultism.common.entity.job.CrusherJob", remap = false)
public abstract class CrusherJobNoConsumeOnEmptyOutputMixin {
    @Shadow protected Optional<CrushingRecipe> currentRecipe;

    @Redirect(
            method = "update",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;m_41774_(I)V"),
            require = 1
    )
    private void teldazoTweaks$doNotConsumeInputWithoutOutput(ItemStack source, int amount) {
        // With currentRecipe null or an empty Optional, the check is skipped and the call goes
        // through unchanged.
        if (currentRecipe != null && currentRecipe.isPresent()) {
            ItemStack result = currentRecipe.get().m_8043_(null);
            // Returning here skips m_41774_ entirely and leaves the source stack as it was. The
            // barrier test is the same OccultismTagOutputResolver.isBarrier check that the
            // crushing-recipe mixin uses.
            if (result == null || result.m_41619_() || OccultismTagOutputResolver.isBarrier(result)) return;
        }
        // Every other case forwards the original amount to m_41774_ on the same stack.
        source.m_41774_(amount);
    }
}
