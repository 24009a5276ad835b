package com.teldazo.tweaks.mixin.ketting;

import java.util.concurrent.atomic.AtomicBoolean;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets Ketting's synced-entity-data validation accept enum values whose
 * runtime classes are enum constant subclasses.
 *
 * <p>When both values are enum constants from the same declaring enum, the
 * check is answered with {@code true}; everything else falls through to
 * Ketting's own check. The target is {@link Pseudo}, so the patch stays inert
 * if the class or method is absent.
 */
@Pseudo
@Mixin(targets = "org.kettingpowered.ketting.utils.EntityDataUtils", remap = false)
public abstract class EntityDataEnumSubclassFixMixin {
    private static final AtomicBoolean TELDAZO_TWEAKS_LOGGED =
            new AtomicBoolean(false);

    @Inject(method = "exceptionCheck", at = @At("HEAD"), cancellable = true,
            remap = false, require = 0)
    private static void teldazoTweaks$acceptEnumConstantSubclasses(Object oldValue, Object newValue,
                                                                    CallbackInfoReturnable<Boolean> cir) {
        if (oldValue instanceof Enum<?> oldEnum && newValue instanceof Enum<?> newEnum
                && oldEnum.getDeclaringClass() == newEnum.getDeclaringClass()) {
            cir.setReturnValue(true);
            if (TELDAZO_TWEAKS_LOGGED.compareAndSet(false, true)) {
                System.out.println("[TeldazoTweaks] Fixed Ketting SynchedEntityData validation "
                        + "for enum constant subclasses (VanillaBackport Armadillo states).");
            }
        }
    }
}
