/*
 * Checks PlayerList.m_11296_. A second real player with the same profile receives the same
 * PlayerAdvancements object, now pointing at that player. A FakePlayer with that profile receives
 * a different object.
 */
package com.teldazo.tweaks.mixin.ketting;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayer;
import org.junit.jupiter.api.Test;

class PlayerAdvancementsReuseTest {
    @Test
    void aCachedUuidIsReusedAndReboundButAFakePlayerGetsItsOwn() {
        ServerLevel level = new ServerLevel(null, Runnable::run, null, null, Level.f_46428_, null, null, false, 0L, List.of(), false, null);
        PlayerList players = new PlayerList(null);
        GameProfile profile = new GameProfile(UUID.randomUUID(), "Steve");
        ServerPlayer second = new ServerPlayer(null, level, profile);

        // The first call for this profile's UUID creates the object that later calls reuse.
        PlayerAdvancements advancements = players.m_11296_(new ServerPlayer(null, level, profile));
        assertSame(advancements, players.m_11296_(second));
        // The reused object is rebound to second.
        assertSame(second, advancements.player);
        // A FakePlayer with the same UUID does not share the cached object.
        assertNotSame(advancements, players.m_11296_(new FakePlayer(level, profile)));
    }
}
