// The start of the stand-in host: starts the mod as the client would and prints what happened.
package standin.host;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;

/**
 * Constructs mods, posts the reload-listener event, checks a peer's channels, and exits with 1 on
 * any weaving error.
 */
public final class HostMain {
    private HostMain() {
    }

    public static void main(String[] args) throws Exception {
        System.out.println("[Host] Installed mods: " + System.getProperty("host.mods", ""));
        System.out.println("[Host] Constructed " + Host.constructMods());
        RegisterClientReloadListenersEvent event = Host.postClientModEvent(new RegisterClientReloadListenersEvent());
        System.out.println("[Host] Client reload listeners registered: " + event.getListeners());
        Host.acceptsClient(Map.of(new ResourceLocation("farlandstweaks", "required"), "1"));
        System.out.println("[Host] Mixin errors while weaving: " + Host.errors().size());
        if (!Host.errors().isEmpty()) {
            System.exit(1);
        }
    }
}
