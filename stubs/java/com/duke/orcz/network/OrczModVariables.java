// Stand-in for Orcz's MCreator variables: copied on clone after reviving the original player.
package com.duke.orcz.network;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class OrczModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = new Capability<>(PlayerVariables::new);

    public static class PlayerVariables {
        public double value;
    }

    public static class EventBusVariableHandlers {
        public static void clonePlayer(PlayerEvent.Clone event) {
            event.getOriginal().revive();
            event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY).ifPresent(o ->
                    event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY).ifPresent(c -> c.value = o.value));
        }
    }
}
