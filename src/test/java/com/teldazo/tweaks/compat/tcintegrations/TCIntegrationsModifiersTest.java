/*
 * Checks that calling TCIntegrationsModifiers.init twice puts the five modifiers into
 * TCIntegrationsModule's private register once each and in a fixed order. It also checks that they
 * carry the tcintegrations ids and that the CE classes back flamed, iced, zapped and phantasmal.
 */
package com.teldazo.tweaks.compat.tcintegrations;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.Test;

import slimeknights.tconstruct.library.modifiers.util.ModifierDeferredRegister;
import slimeknights.tconstruct.library.modifiers.util.StaticModifier;
import tcintegrations.common.TCIntegrationsModule;
import tcintegrations.items.TCIntegrationsModifiers;

class TCIntegrationsModifiersTest {
    // IceAndFireCE is present and the old Ice and Fire is not, so the woven init() registers the five once.
    @Test
    void initRegistersTheIceAndFireCEModifiersOnceInTCIntegrationsRegister() throws Exception {
        TCIntegrationsModifiers.init();
        // Calling init a second time shows that repeating it adds no duplicate entries.
        TCIntegrationsModifiers.init();
        // The register is a private static field, so it is read by reflection, and get(null) works
        // without an instance.
        Field registry = TCIntegrationsModule.class.getDeclaredField("MODIFIERS_REGISTRY");
        registry.setAccessible(true);
        List<StaticModifier<?>> entries = ((ModifierDeferredRegister) registry.get(null)).getEntries();
        assertEquals(List.of(TCIntegrationsModifiers.FLAMED_MODIFIER, TCIntegrationsModifiers.ICED_MODIFIER,
                TCIntegrationsModifiers.ZAPPED_MODIFIER, TCIntegrationsModifiers.PHANTASMAL_MODIFIER,
                TCIntegrationsModifiers.DRAGON_SCALES_MODIFIER), entries);
        assertEquals(List.of("tcintegrations:flamed", "tcintegrations:iced", "tcintegrations:zapped",
                "tcintegrations:phantasmal", "tcintegrations:dragonscales"),
                entries.stream().map(entry -> entry.getId().toString()).toList());
        // Comparing simple class names shows which implementation each entry actually supplies.
        assertEquals(List.of("CEFlamedModifier", "CEIcedModifier", "CEZappedModifier", "CEPhantasmalModifier",
                "DragonScalesModifier"), entries.stream().map(entry -> entry.get().getClass().getSimpleName()).toList());
    }
}
