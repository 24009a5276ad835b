/*
 * Checks that Host constructs a TeldazoTweaks instance and that the mod's "required" channel
 * accepts a client only when it reports version "1".
 */
package com.teldazo.tweaks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;
import standin.host.Host;

class TeldazoTweaksTest {
    @Test
    void hostConstructsTheModWhoseRequiredChannelAcceptsOnlyProtocolOne() throws Exception {
        assertTrue(Host.constructMods().stream().anyMatch(TeldazoTweaks.class::isInstance));
        ResourceLocation required = new ResourceLocation(TeldazoTweaks.MOD_ID, "required");
        assertTrue(Host.acceptsClient(Map.of(required, "1")));
        // A client that reports another version, or no channels at all, is refused.
        assertFalse(Host.acceptsClient(Map.of(required, "2")));
        assertFalse(Host.acceptsClient(Map.of()));
    }
}
