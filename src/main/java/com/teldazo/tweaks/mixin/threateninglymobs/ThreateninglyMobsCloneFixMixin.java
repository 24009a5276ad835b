/*
 * Patches the clonePlayer method of the target's event-bus variable handlers, which runs on
 * Forge's PlayerEvent.Clone. Instead of reviving the whole old player, the handler revives only
 * its capabilities so their data can be read. When the handler returns, those capabilities are
 * invalidated once more.
 */
package com.teldazo.tweaks.mixin.threateninglymobs;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Pseudo allows this target class to be missing. When it is present, require = 1 on both injectors
 * makes a missing call site an error.
 */
@Pseudo
@Mixin(targets = "net.mcreator.threateninglymobs.network.ThreateninglyMobsModVariables$EventBusVariableHandlers", remap = false)
public abstract class ThreateninglyMobsCloneFixMixin {
    /**
     * Shared by the redirect and the inject. It must name a static void method with a single
     * PlayerEvent.Clone parameter.
     */
    private static final String CLONE_METHOD =
            "clonePlayer(Lnet/minecraftforge/event/entity/player/PlayerEvent$Clone;)V";

    // Only revive the original player's capabilities instead of reviving the whole entity.
    @Redirect(
            method = CLONE_METHOD,
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/player/Player;revive()V",
                    remap = true),
            remap = false,
            require = 1)
    private static void teldazoTweaks$reviveOnlyCapabilities(Player originalPlayer) {
        // The old player, the receiver of the replaced revive call, is passed here, and nothing
        // beyond its capabilities is revived.
        originalPlayer.reviveCaps();
    }

    // Invalidate the original player's capabilities again once copying is done.
    @Inject(
            method = CLONE_METHOD,
            at = @At("RETURN"),
            remap = false,
            require = 1)
    private static void teldazoTweaks$invalidateOriginalCapabilities(PlayerEvent.Clone event,
            CallbackInfo callbackInfo) {
        // Injected at every return point, this undoes the earlier reviveCaps whatever path the
        // handler takes.
        event.getOriginal().invalidateCaps();
    }
}
