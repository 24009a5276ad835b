/*
 * Puts IceAndFireCE versions of five TCIntegrations modifiers into TCIntegrations' own deferred
 * modifier registry, then writes each result into the matching public static field of its
 * modifiers holder class. Everything is reached by reflection: the holder fields are read to
 * detect an earlier registration, and the private MODIFIERS_REGISTRY field is opened to get the
 * registry. The method is synchronized and guarded by a flag, so it acts at most once per
 * successful run.
 */
package com.teldazo.tweaks.compat.tcintegrations;

import java.lang.reflect.Field;
import java.util.function.Supplier;

import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.util.ModifierDeferredRegister;
import slimeknights.tconstruct.library.modifiers.util.StaticModifier;

import tcintegrations.items.modifiers.traits.DragonScalesModifier;

/**
 * Registers the flamed, iced, zapped, phantasmal and dragonscales modifiers for IceAndFireCE under the original
 * tcintegrations ids, using TCIntegrations' own modifier registry. Nothing is registered if any of these modifiers
 * is already set.
 */
public final class IceAndFireCECompatRegistrar {
    /**
     * Set on success or when the fields are already filled, and left false when the registry is
     * missing, so a later call tries again.
     */
    private static boolean registered;

    private IceAndFireCECompatRegistrar() {
    }

    public static synchronized void register() throws ReflectiveOperationException {
        if (registered) return;

        Class<?> modifiers = Class.forName("tcintegrations.items.TCIntegrationsModifiers");
        // Any one of the five fields being non-null counts as already registered, and none of the
        // others is then filled in.
        if (modifiers.getField("FLAMED_MODIFIER").get(null) != null
                || modifiers.getField("ICED_MODIFIER").get(null) != null
                || modifiers.getField("ZAPPED_MODIFIER").get(null) != null
                || modifiers.getField("PHANTASMAL_MODIFIER").get(null) != null
                || modifiers.getField("DRAGON_SCALES_MODIFIER").get(null) != null) {
            registered = true;
            return;
        }

        Class<?> module = Class.forName("tcintegrations.common.TCIntegrationsModule");
        Field registryField = module.getDeclaredField("MODIFIERS_REGISTRY");
        registryField.setAccessible(true);
        ModifierDeferredRegister registry = (ModifierDeferredRegister) registryField.get(null);
        // Throws without touching the flag or any field, so nothing is half registered at this
        // point.
        if (registry == null) {
            throw new IllegalStateException("TCIntegrations modifier registry is not initialized");
        }

        set(modifiers, "FLAMED_MODIFIER", register(registry, "flamed", CEFlamedModifier::new));
        set(modifiers, "ICED_MODIFIER", register(registry, "iced", CEIcedModifier::new));
        set(modifiers, "ZAPPED_MODIFIER", register(registry, "zapped", CEZappedModifier::new));
        set(modifiers, "PHANTASMAL_MODIFIER", register(registry, "phantasmal", CEPhantasmalModifier::new));
        set(modifiers, "DRAGON_SCALES_MODIFIER", register(registry, "dragonscales", DragonScalesModifier::new));
        // Set only after all five fields are written, so a throw from any step above leaves the
        // flag false.
        registered = true;
        System.out.println("[TeldazoTweaks] Enabled TCIntegrations 2.0.25.19 compatibility for IceAndFireCE: registered flamed, iced, zapped, phantasmal and dragonscales under the original tcintegrations IDs.");
    }

    private static <T extends Modifier> StaticModifier<T> register(
            ModifierDeferredRegister registry,
            String name,
            Supplier<? extends T> factory
    ) {
        // Forwards to the registry, with the generic type fixing the returned StaticModifier's
        // modifier type.
        return registry.register(name, factory);
    }

    private static void set(Class<?> type, String field, Object value) throws ReflectiveOperationException {
        // Uses getField, so only a public field is found, and the null receiver means the field
        // must be static.
        Field f = type.getField(field);
        f.set(null, value);
    }
}
