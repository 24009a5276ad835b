/*
 * Cancellable head injection into m_11296_. When f_11203_ already has an entry, that entry is
 * returned and the original body is skipped. With no entry, the original body runs exactly as
 * before.
 */
package com.teldazo.tweaks.mixin.ketting;

import java.util.Map;
import java.util.UUID;

import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.util.FakePlayer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Reuses the already cached {@code PlayerAdvancements} for a player's UUID in
 * {@code m_11296_}, rebinding it to the given player. Fake players are left to
 * the original method.
 */
@Mixin(value = PlayerList.class, priority = 900, remap = false)
public abstract class PlayerAdvancementsReuseMixin {
    /**
     * Shadowed UUID-keyed map. It is only read here, never written.
     */
    @Shadow @Final private Map<UUID, PlayerAdvancements> f_11203_;

    @Inject(method = "m_11296_(Lnet/minecraft/server/level/ServerPlayer;)Lnet/minecraft/server/PlayerAdvancements;",
            at = @At("HEAD"), cancellable = true, require = 1, remap = false)
    private void teldazo$reuseAdvancementsByUuid(ServerPlayer player,
                                                  CallbackInfoReturnable<PlayerAdvancements> cir) {
        // FakePlayer instances skip the lookup, so they always reach the original method.
        if (player instanceof FakePlayer) return;

        // The key is the player's m_20148_ value. A null result falls through to the original
        // body.
        PlayerAdvancements advancements = f_11203_.get(player.m_20148_());
        if (advancements != null) {
            // m_135979_ is called with the current player on the cached instance before
            // setReturnValue cancels the original body.
            advancements.m_135979_(player);
            cir.setReturnValue(advancements);
        }
    }
}
