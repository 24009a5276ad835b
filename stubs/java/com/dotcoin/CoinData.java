// Stand-in for Dot Coin's wallet, which its player mixin adds to every ServerPlayer: coins, and the clients it was sent to.
package com.dotcoin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

public final class CoinData {
    public long coins;
    public final List<Player> sentTo = new ArrayList<>();

    public void sendChangedData(Player player) {
        sentTo.add(player);
    }
}
