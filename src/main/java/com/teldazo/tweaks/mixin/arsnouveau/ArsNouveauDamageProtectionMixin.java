/*
 * Cancels an Ars Nouveau pre-spell-damage event right after it is built when
 * ArsProtectionBridge.canAffectEntity says the caster may not affect the target. Events with a
 * null caster or target, and self-hits, are left alone.
 */
package com.teldazo.tweaks.mixin.arsnouveau;

import com.teldazo.tweaks.compat.arsnouveau.ArsProtectionBridge;
import com.hollingsworth.arsnouveau.api.spell.SpellContext;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(
    targets = "com.hollingsworth.arsnouveau.api.event.SpellDamageEvent$Pre",
    remap = false
)
public abstract class ArsNouveauDamageProtectionMixin {

    /**
     * Injecting at the constructor's RETURN means the event's fields are already set when it is
     * cancelled. require = 1 makes mixin application fail if no constructor with this exact
     * signature exists.
     */
    @Inject(
        method = "<init>(Lnet/minecraft/world/damagesource/DamageSource;Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/entity/Entity;FLcom/hollingsworth/arsnouveau/api/spell/SpellContext;)V",
        at = @At("RETURN"),
        require = 1,
        remap = false
    )
    private void teldazoTweaks$guardSpellDamage(final DamageSource damageSource, final LivingEntity target,
            final Entity caster, final float initialAmount, final SpellContext context,
            final CallbackInfo callbackInfo) {
        // The caster's own m_9236_() result is passed as the level. The cast through Object is
        // needed because this mixin class does not itself extend Event, while at runtime this is
        // the event instance.
        if (caster != null && target != null && caster != target
                && !ArsProtectionBridge.canAffectEntity(caster.m_9236_(), target, caster)) {
            ((Event) (Object) this).setCanceled(true);
        }
    }
}
