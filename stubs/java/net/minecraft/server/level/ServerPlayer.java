// Stand-in for Minecraft 1.20.1's ServerPlayer (runtime names): a player on a server level, its UUID from its profile.
package net.minecraft.server.level;

import com.dotcoin.CoinData;
import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private CoinData coinData = new CoinData(); // Dot Coin's player mixin adds the wallet

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level);
        m_20084_(profile.getId());
    }

    public CoinData getCoinData() {
        return coinData;
    }

    public void setCoinData(CoinData coinData) {
        this.coinData = coinData;
    }
}
