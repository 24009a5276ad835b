/*
 * When the Stellara mod is loaded, builds its skybox data reload listener by reflection on the
 * client mod bus and adds it to the client reload listeners. A success message is printed at most
 * once per class load, and failures print to stderr instead of throwing.
 */
package com.teldazo.tweaks.compat.stellara;

import java.lang.reflect.Constructor;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "farlandstweaks", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class StellaraClientReloadCompat {
    /**
     * Set after the first success so later registration events skip repeating the message.
     */
    private static boolean logged;

    private StellaraClientReloadCompat() {}

    @SubscribeEvent
    public static void onRegisterClientReloadListeners(RegisterClientReloadListenersEvent event) {
        // Returning here keeps Stellara classes from being looked up when the mod is absent.
        if (!ModList.get().isLoaded("stellara")) {
            return;
        }
        try {
            Class<?> listenerClass = Class.forName(
                "it.hurts.shatterbyte.stellara.client.sky.data.SkyboxDataReloadListener",
                true,
                StellaraClientReloadCompat.class.getClassLoader()
            );
            Constructor<?> constructor = listenerClass.getDeclaredConstructor();
            // Allows calling the no-argument constructor even if it is not public.
            constructor.setAccessible(true);
            Object listener = constructor.newInstance();
            if (!(listener instanceof PreparableReloadListener reloadListener)) {
                System.err.println("[TeldazoTweaks/StellaraCompat] Skipped: Stellara listener is not a PreparableReloadListener");
                return;
            }
            event.registerReloadListener(reloadListener);
            if (!logged) {
                logged = true;
                System.out.println("[TeldazoTweaks/StellaraCompat] Registered client-side Stellara skybox reload + biome-tag compatibility");
            }
        } catch (ReflectiveOperationException | LinkageError e) {
            // Missing classes or constructors, constructor exceptions and linkage errors are only
            // reported, so client startup continues.
            System.err.println("[TeldazoTweaks/StellaraCompat] Failed to register Stellara client reload listener: " + e);
        }
    }
}
