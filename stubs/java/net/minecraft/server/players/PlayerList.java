// Stand-in for Minecraft 1.20.1's PlayerList as on Ketting (runtime names): respawn clones and the advancements cache.
package net.minecraft.server.players;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;
    private final Map<UUID, PlayerAdvancements> f_11203_ = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    // Respawn: the old player object is discarded and a new one for the same profile takes its place.
    public ServerPlayer m_11236_(ServerPlayer old, boolean keepEverything) {
        old.m_146870_();
        return new ServerPlayer(server, (ServerLevel) old.m_9236_(), new GameProfile(old.m_20148_(), null));
    }

    // Ketting keeps advancements with the player object: another object for a cached UUID gets new ones, which replace them.
    public PlayerAdvancements m_11296_(ServerPlayer player) {
        PlayerAdvancements advancements = f_11203_.get(player.m_20148_());
        if (advancements == null || advancements.player != player) {
            advancements = new PlayerAdvancements(player);
            f_11203_.put(player.m_20148_(), advancements);
        }
        return advancements;
    }
}
