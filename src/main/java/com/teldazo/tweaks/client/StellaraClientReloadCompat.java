/*
 * Registers Stellara's client skybox data reload listener with the client reload event, doing
 * nothing when the stellara mod is absent. The listener class is named only as a string and built
 * through its no-argument constructor, so this class loads without Stellara present.
 */
package com.teldazo.tweaks.client;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;

public final class StellaraClientReloadCompat {
    private StellaraClientReloadCompat() {
    }

    @SubscribeEvent
    public static void register(RegisterClientReloadListenersEvent event) {
        if (!ModList.get().isLoaded("stellara")) return;

        try {
            PreparableReloadListener listener = (PreparableReloadListener)
                    Class.forName("it.hurts.shatterbyte.stellara.client.sky.data.SkyboxDataReloadListener")
                            .getConstructor()
                            .newInstance();
            event.registerReloadListener(listener);
            System.out.println("[TeldazoTweaks/Core] Registered Stellara client skybox reload listener");
        } catch (ReflectiveOperationException | LinkageError e) {
            throw new IllegalStateException("Could not register Stellara client skybox loader", e);
        }
    }
}
