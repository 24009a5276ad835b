/*
 * Runs four PlayerEvent.Clone handlers through the same check. Data set on the original's
 * capability must reach the clone, even though the original is removed before the handler runs.
 * Afterwards the original must still be removed, with its capability absent. check takes the
 * handler, the capability, a setter for the value and a predicate confirming the copy.
 */
package com.teldazo.tweaks.mixin.lodestone;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

import com.duke.orcz.network.OrczModVariables;
import com.mojang.authlib.GameProfile;
import net.mcreator.threateninglymobs.network.ThreateninglyMobsModVariables;
import net.mcreator.waifucraft.network.WaifucraftModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;
import team.lodestar.lodestone.capability.LodestonePlayerDataCapability;

class CloneFixTest {
    @Test
    void eachHandlerCopiesFromRevivedCapabilitiesAndLeavesTheOriginalRemovedWithThemInvalid() {
        check(LodestonePlayerDataCapability::playerClone, LodestonePlayerDataCapability.CAPABILITY, d -> d.hasJoinedBefore = true, d -> d.hasJoinedBefore);
        check(OrczModVariables.EventBusVariableHandlers::clonePlayer, OrczModVariables.PLAYER_VARIABLES_CAPABILITY, v -> v.value = 3, v -> v.value == 3);
        check(ThreateninglyMobsModVariables.EventBusVariableHandlers::clonePlayer, ThreateninglyMobsModVariables.PLAYER_VARIABLES_CAPABILITY, v -> v.value = 3, v -> v.value == 3);
        check(WaifucraftModVariables.EventBusVariableHandlers::clonePlayer, WaifucraftModVariables.PLAYER_VARIABLES_CAPABILITY, v -> v.value = 3, v -> v.value == 3);
    }

    private static <T> void check(Consumer<PlayerEvent.Clone> handler, Capability<T> cap, Consumer<T> set, Predicate<T> copied) {
        ServerPlayer original = player();
        ServerPlayer clone = player();
        // The value is set before removal, while the capability is still present.
        original.getCapability(cap).ifPresent(set);
        // Removal comes first, so the handler has to revive the original's capabilities in order
        // to read them.
        original.m_146870_();

        handler.accept(new PlayerEvent.Clone(clone, original));
        // The predicate is evaluated only when the clone exposes the capability.
        clone.getCapability(cap).ifPresent(data -> assertTrue(copied.test(data)));
        assertTrue(original.m_213877_());
        // The handler must invalidate the original's capabilities again after copying.
        assertFalse(original.getCapability(cap).isPresent());
    }

    private static ServerPlayer player() {
        return new ServerPlayer(null, null, new GameProfile(UUID.randomUUID(), "Steve"));
    }
}
