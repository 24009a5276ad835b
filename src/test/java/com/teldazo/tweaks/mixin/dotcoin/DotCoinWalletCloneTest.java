/*
 * Checks how PlayerList.m_11236_ handles a player's CoinData. With true, the new player gets the
 * same wallet object and the wallet is sent to that player. With false, the new player gets a
 * different wallet and nothing more is sent.
 */
package com.teldazo.tweaks.mixin.dotcoin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.UUID;

import com.dotcoin.CoinData;
import com.mojang.authlib.GameProfile;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import org.junit.jupiter.api.Test;

class DotCoinWalletCloneTest {
    @Test
    void keepEverythingCarriesAndResendsTheWalletButADeathCloneDoesNot() {
        PlayerList players = new PlayerList(null);
        ServerPlayer old = new ServerPlayer(null, null, new GameProfile(UUID.randomUUID(), "Steve"));
        CoinData wallet = old.getCoinData();
        // The coin count marks the wallet, though the assertions compare identity only.
        wallet.coins = 42;

        ServerPlayer moved = players.m_11236_(old, true);
        assertSame(wallet, moved.getCoinData());
        // sentTo records exactly one send, to the new player.
        assertEquals(List.of(moved), wallet.sentTo);

        assertNotSame(wallet, players.m_11236_(moved, false).getCoinData());
        // There is still only the earlier send, so the false path sent nothing through the old
        // wallet.
        assertEquals(List.of(moved), wallet.sentTo);
    }
}
