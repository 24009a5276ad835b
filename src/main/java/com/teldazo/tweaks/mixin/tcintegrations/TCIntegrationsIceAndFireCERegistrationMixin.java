package com.teldazo.tweaks.mixin.tcintegrations;

import java.lang.reflect.InvocationTargetException;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * After TCIntegrations registers its modifiers, registers the IceAndFireCE compatibility modifiers, but
 * only when the IceAndFireCE root class is present and the legacy Ice and Fire root class is not. The
 * registrar is loaded reflectively so it is never loaded unless those conditions hold.
 */
@Pseudo
@Mixin(targets = "tcintegrations.items.TCIntegrationsModifiers", remap = false)
public abstract class TCIntegrationsIceAndFireCERegistrationMixin {
    @Inject(
            method = "init",
            remap = false,
            require = 0,
            at = @At("TAIL")
    )
    private static void teldazoTweaks$registerIceAndFireCECompat(CallbackInfo ci) {
        ClassLoader loader = TCIntegrationsIceAndFireCERegistrationMixin.class.getClassLoader();
        // IceAndFireCE absent: nothing to register.
        if (!teldazoTweaks$classPresent("com.iafenvoy.iceandfire.IceAndFire", loader)) {
            return;
        }

        // If the legacy Ice and Fire class is also present, registration is skipped even though
        // IceAndFireCE is loaded.
        if (teldazoTweaks$classPresent("com.github.alexthe666.iceandfire.IceAndFire", loader)) {
            return;
        }

        // Loaded and initialized only here, by name, so its references to IceAndFireCE classes are
        // never resolved when the checks above fail.
        try {
            Class.forName("com.teldazo.tweaks.compat.tcintegrations.IceAndFireCECompatRegistrar", true, loader)
                    .getMethod("register")
                    .invoke(null);
        } catch (InvocationTargetException exception) {
            // Unwraps the registrar's own exception, falling back to the wrapper if it has no
            // cause.
            Throwable cause = exception.getCause() != null ? exception.getCause() : exception;
            throw new RuntimeException("TeldazoTweaks failed to register TCIntegrations IceAndFireCE modifiers", cause);
        } catch (ReflectiveOperationException exception) {
            // Covers a registrar that cannot be found, has no public no-argument register method,
            // or cannot be accessed.
            throw new RuntimeException("TeldazoTweaks could not initialize TCIntegrations IceAndFireCE compatibility", exception);
        }
    }

    private static boolean teldazoTweaks$classPresent(String name, ClassLoader loader) {
        try {
            // Checks presence without initializing the class; a linkage error during loading
            // counts as absent.
            Class.forName(name, false, loader);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
