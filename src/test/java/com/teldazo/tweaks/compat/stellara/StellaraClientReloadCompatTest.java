/*
 * Checks that the Stellara skybox reload listener is registered once when the host's mod list
 * names stellara, and not at all when the list is empty.
 */
package com.teldazo.tweaks.compat.stellara;

import static org.junit.jupiter.api.Assertions.assertEquals;

import it.hurts.shatterbyte.stellara.client.sky.data.SkyboxDataReloadListener;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import org.junit.jupiter.api.Test;
import standin.host.Host;

class StellaraClientReloadCompatTest {
    /**
     * Posts the client reload-listener event with host.mods set to the given list and counts the
     * SkyboxDataReloadListener instances that were added. The finally block restores the earlier
     * property value so other tests run with it unchanged.
     */
    private static long stellaraListeners(String installedMods) throws Exception {
        String before = System.getProperty("host.mods", "");
        System.setProperty("host.mods", installedMods);
        try {
            return Host.postClientModEvent(new RegisterClientReloadListenersEvent()).getListeners().stream()
                    .filter(SkyboxDataReloadListener.class::isInstance).count();
        } finally {
            System.setProperty("host.mods", before);
        }
    }

    @Test
    void skyboxListenerIsRegisteredOnceWithStellaraAndNotWithout() throws Exception {
        assertEquals(1, stellaraListeners("stellara"));
        assertEquals(0, stellaraListeners(""));
    }
}
