/*
 * Turns a PASS result from the wand's m_6225_ use-on method into SUCCESS when the level's f_46443_
 * flag is false, and leaves every other result untouched.
 */
package com.teldazo.tweaks.mixin.arsnouveau;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.hollingsworth.arsnouveau.common.items.DominionWand", remap = false)
public abstract class ArsNouveauDominionWandKettingFixMixin {
    /**
     * With require = 0 the game still loads when the method is absent. cancellable = true is what
     * allows setReturnValue at RETURN to replace the original result.
     */
    @Inject(
            method = "m_6225_(Lnet/minecraft/world/item/context/UseOnContext;)Lnet/minecraft/world/InteractionResult;",
            at = @At("RETURN"),
            cancellable = true,
            require = 0,
            remap = false
    )
    private void teldazoTweaks$keepDominionWandClearOnKetting(final UseOnContext context, final CallbackInfoReturnable<InteractionResult> callback) {
        // Example: a PASS with f_46443_ false reaches callers as SUCCESS, while FAIL, CONSUME or
        // SUCCESS pass through unchanged.
        if (!context.m_43725_().f_46443_ && callback.getReturnValue() == InteractionResult.PASS) {
            // On the server, report a passed use as handled.
            callback.setReturnValue(InteractionResult.SUCCESS);
        }
    }
}
