// Stand-in for Lodestone's player data capability: on clone it revives the original player and copies its data.
package team.lodestar.lodestone.capability;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class LodestonePlayerDataCapability {
    public static final Capability<LodestonePlayerDataCapability> CAPABILITY = new Capability<>(LodestonePlayerDataCapability::new);
    public boolean hasJoinedBefore;

    public static void playerClone(PlayerEvent.Clone event) {
        event.getOriginal().revive();
        event.getOriginal().getCapability(CAPABILITY).ifPresent(o ->
                event.getEntity().getCapability(CAPABILITY).ifPresent(c -> c.hasJoinedBefore = o.hasJoinedBefore));
    }
}
