/*
 * Stops the Ars Nouveau place-block spell effect before it places anything whenever
 * ArsProtectionBridge.canPlace rejects the hit position for the shooter. Other results let the
 * effect run as normal.
 */
package com.teldazo.tweaks.mixin.arsnouveau;

import com.teldazo.tweaks.compat.arsnouveau.ArsProtectionBridge;
import com.hollingsworth.arsnouveau.api.spell.SpellContext;
import com.hollingsworth.arsnouveau.api.spell.SpellResolver;
import com.hollingsworth.arsnouveau.api.spell.SpellStats;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.util.FakePlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(
    targets = "com.hollingsworth.arsnouveau.common.spell.effect.EffectPlaceBlock",
    remap = false
)
public abstract class ArsNouveauPlaceBlockProtectionMixin {

    /**
     * Injecting at HEAD runs the check before any placement work. With require = 0 the mixin is
     * skipped without error if no place method with this signature exists.
     */
    @Inject(
        method = "place(Lnet/minecraft/world/phys/BlockHitResult;Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/LivingEntity;Lcom/hollingsworth/arsnouveau/api/spell/SpellStats;Lcom/hollingsworth/arsnouveau/api/spell/SpellContext;Lcom/hollingsworth/arsnouveau/api/spell/SpellResolver;Lnet/minecraftforge/common/util/FakePlayer;)V",
        at = @At("HEAD"),
        cancellable = true,
        require = 0,
        remap = false
    )
    private void teldazoTweaks$guardPlace(final BlockHitResult hit, final Level level, final LivingEntity shooter,
            final SpellStats stats, final SpellContext context, final SpellResolver resolver,
            final FakePlayer player, final CallbackInfo callbackInfo) {
        // The position comes from the hit's m_82425_(), and the shooter is the entity the effect
        // received. The FakePlayer and spell stats play no part in the decision.
        if (!ArsProtectionBridge.canPlace(level, hit.m_82425_(), shooter)) {
            // Cancelling at HEAD of a void method returns before any of its body runs, so nothing
            // is placed for this call.
            callbackInfo.cancel();
        }
    }
}
