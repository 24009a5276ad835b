package com.teldazo.tweaks.mixin.lodestone;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lodestone's player data capability copies state from the original player during PlayerEvent.Clone.
 * Instead of fully reviving the original player there, only its capabilities are revived, and they are
 * invalidated again once the clone handler has finished.
 */
@Pseudo
@Mixin(targets = "team.lodestar.lodestone.capability.LodestonePlayerDataCapability", remap = false)
public abstract class LodestoneCloneFixMixin {
    /**
     * Descriptor of the Lodestone clone handler; both injections below target it, so a change to
     * its signature must be made in one place.
     */
    private static final String CLONE_METHOD = "playerClone(Lnet/minecraftforge/event/entity/player/PlayerEvent$Clone;)V";

    @Redirect(
            method = CLONE_METHOD,
            remap = false,
            require = 1,
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;revive()V", remap = true)
    )
    private static void teldazoTweaks$reviveOnlyCapabilities(Player originalPlayer) {
        // Only the capabilities come back to life; the original player stays removed, and the
        // injection at return invalidates these capabilities again.
        originalPlayer.reviveCaps();
    }

    /**
     * Invalidates the original player's capabilities again after the clone handler has used them.
     */
    @Inject(
            method = CLONE_METHOD,
            remap = false,
            require = 1,
            at = @At("RETURN")
    )
    private static void teldazoTweaks$invalidateOriginalCapabilities(PlayerEvent.Clone event, CallbackInfo callbackInfo) {
        // Runs at every return of the handler, so the capabilities revived above never stay valid
        // on the discarded player.
        event.getOriginal().invalidateCaps();
    }
}
