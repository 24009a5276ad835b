// Stand-in for Minecraft 1.20.1's PlayerAdvancements (runtime names): a player's advancements, bound to one player object.
package net.minecraft.server;

import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    public ServerPlayer player;

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    public void m_135979_(ServerPlayer player) {
        this.player = player;
    }
}
