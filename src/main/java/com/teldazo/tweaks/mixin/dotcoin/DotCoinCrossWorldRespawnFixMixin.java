package com.teldazo.tweaks.mixin.dotcoin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Carries the Dot Coin wallet over to the new player instance when the player
 * list clones a player with keepEverything set (a non-death clone).
 *
 * The flag is captured at the head of the clone call and, on return, the old
 * player's coin data is copied to the new player through reflection and
 * re-sent to the client.
 */
@Mixin(targets = "net.minecraft.server.players.PlayerList")
public abstract class DotCoinCrossWorldRespawnFixMixin {

    @Unique
    private static final ThreadLocal<Boolean> teldazoTweaks$dotCoinCarryWallet = new ThreadLocal<>();

    @Inject(method = "m_11236_", at = @At("HEAD"), remap = false)
    private void teldazoTweaks$captureNonDeathClone(ServerPlayer oldPlayer, boolean keepEverything,
                                                     CallbackInfoReturnable<ServerPlayer> cir) {
        teldazoTweaks$dotCoinCarryWallet.set(keepEverything);
    }

    @Inject(method = "m_11236_", at = @At("RETURN"), remap = false)
    private void teldazoTweaks$restoreDotCoinWallet(ServerPlayer oldPlayer, boolean keepEverything,
                                                     CallbackInfoReturnable<ServerPlayer> cir) {
        boolean carryWallet = Boolean.TRUE.equals(teldazoTweaks$dotCoinCarryWallet.get());
        teldazoTweaks$dotCoinCarryWallet.remove();
        if (!carryWallet) return;

        ServerPlayer newPlayer = cir.getReturnValue();
        if (newPlayer == null) return;

        try {
            Object oldCoinData = oldPlayer.getClass().getMethod("getCoinData").invoke(oldPlayer);
            if (oldCoinData == null) return;

            if (newPlayer != oldPlayer) {
                newPlayer.getClass()
                        .getMethod("setCoinData", oldCoinData.getClass())
                        .invoke(newPlayer, oldCoinData);
            }
            oldCoinData.getClass()
                    .getMethod("sendChangedData", Player.class)
                    .invoke(oldCoinData, newPlayer);
            System.out.println("[TeldazoTweaks] Preserved Dot Coin wallet across non-death Ketting player clone.");
        } catch (NoSuchMethodException ignored) {
            // Dot Coin is not present.
        } catch (Throwable t) {
            System.err.println("[TeldazoTweaks] Dot Coin non-death clone wallet restore failed: " + t);
        }
    }
}
