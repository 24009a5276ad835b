/*
 * Runs at the head of the wrapper's slot lookup: a null shadowed block entity short-circuits the
 * lookup with an empty stack, while a non-null one lets the original method run untouched. One
 * static flag, shared by every wrapper instance, gates the console message.
 */
package com.teldazo.tweaks.mixin.securitycraft;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * When SecurityCraft's BlockEntityInventoryWrapper has no wrapped block entity, getItem returns an
 * empty stack instead of querying the missing block entity. The first occurrence is logged once.
 */
@Pseudo
@Mixin(targets = "net.geforcemods.securitycraft.inventory.BlockEntityInventoryWrapper", remap = false)
public abstract class SecurityCraftProjectorNullInventoryFixMixin {
    private static final AtomicBoolean TELDAZO_TWEAKS_LOGGED = new AtomicBoolean(false);

    /**
     * Bound by name to the target's own field; remap is off, so the name must match the runtime
     * field exactly.
     */
    @Shadow(remap = false)
    @Final
    private BlockEntity wrapped;

    /**
     * With require = 0, a missing target method skips this injection instead of failing class
     * loading.
     */
    @Inject(
            method = "m_8020_",
            remap = false,
            require = 0,
            at = @At("HEAD"),
            cancellable = true
    )
    private void teldazoTweaks$avoidNullWrappedInventoryGetItem(int slot, CallbackInfoReturnable<ItemStack> cir) {
        if (this.wrapped != null) {
            return;
        }

        // Setting a return value on this cancellable callback also cancels the original method
        // body.
        cir.setReturnValue(ItemStack.f_41583_);
        // compareAndSet succeeds for only one caller, even under concurrent calls; the flag is
        // never reset, so later occurrences stay silent.
        if (TELDAZO_TWEAKS_LOGGED.compareAndSet(false, true)) {
            System.out.println("[TeldazoTweaks] Prevented SecurityCraft Projector client crash from a null BlockEntityInventoryWrapper; empty slot rendered until the menu is reopened/synchronized.");
        }
    }
}
