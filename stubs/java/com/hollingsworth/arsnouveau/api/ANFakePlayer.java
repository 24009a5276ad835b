// Stand-in for Ars Nouveau's ANFakePlayer: the fake player that acts for casters with no player behind them.
package com.hollingsworth.arsnouveau.api;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.util.FakePlayer;

public class ANFakePlayer extends FakePlayer {
    private static final GameProfile PROFILE =
            new GameProfile(UUID.nameUUIDFromBytes("ars_nouveau".getBytes(StandardCharsets.UTF_8)), "ANFakePlayer");

    private ANFakePlayer(ServerLevel level) {
        super(level, PROFILE);
    }

    public static ANFakePlayer getPlayer(ServerLevel level) {
        return new ANFakePlayer(level);
    }
}
