/*
 * Head injection into the static generateBoundSpiritNameIfNone of ItemNBTUtil. When the stack's
 * m_41783_ is null, it calls m_41784_ on the stack before the original body runs. Because require
 * = 0, the mixin applies without error even if no method matches.
 */
package com.teldazo.tweaks.mixin.occultism;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Prevents an Occultism NPE in ItemNBTUtil.generateBoundSpiritNameIfNone by
 * creating the missing CompoundTag on the stack before the method runs.
 */
@Pseudo
@Mixin(targets = "com.klikli_dev.occultism.util.ItemNBTUtil", remap = false)
public abstract class ItemNBTUtilBoundSpiritNullTagFixMixin {
    /**
     * Static flag shared by all calls. compareAndSet makes the message print at most once.
     */
    private static final AtomicBoolean TELDAZO_TWEAKS_LOGGED = new AtomicBoolean(false);

    @Inject(method = "generateBoundSpiritNameIfNone", at = @At("HEAD"), remap = false, require = 0)
    private static void teldazoTweaks$ensureBoundSpiritTag(ItemStack stack, CallbackInfo ci) {
        // A null stack, or one whose m_41783_ is already non-null, is left alone and the original
        // body runs unchanged.
        if (stack == null || stack.m_41783_() != null) return;

        // Called only for its effect on the stack. The returned value is discarded.
        stack.m_41784_();
        if (TELDAZO_TWEAKS_LOGGED.compareAndSet(false, true)) {
            System.out.println("[TeldazoTweaks] Prevented Occultism bound-spirit naming NPE "
                    + "by creating the missing ItemStack tag before generateBoundSpiritNameIfNone().");
        }
    }
}
