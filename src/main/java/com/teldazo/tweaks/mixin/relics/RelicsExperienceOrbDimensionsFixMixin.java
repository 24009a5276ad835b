package com.teldazo.tweaks.mixin.relics;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * When the Relics experience orb refreshes its dimensions after a synced data update, the refresh is
 * done with the entity's no-physics flag temporarily set, so the size change does not trigger a
 * collision check.
 */
@Pseudo
@Mixin(targets = "it.hurts.sskirillss.relics.entities.RelicExperienceOrbEntity", remap = false)
public abstract class RelicsExperienceOrbDimensionsFixMixin {
    @Redirect(
            method = "m_7350_",
            remap = false,
            at = @At(
                    value = "INVOKE",
                    target = "Lit/hurts/sskirillss/relics/entities/RelicExperienceOrbEntity;m_6210_()V",
                    remap = false
            ),
            require = 1
    )
    private void teldazo$refreshDimensionsWithoutGrowthCollision(@Coerce Entity entity) {
        // Saved before the flag is forced on so the previous value, whether true or false, is
        // restored.
        boolean originalNoPhysics = entity.f_19794_;
        entity.f_19794_ = true;
        try {
            // Resized with the flag set, so the dimension change does not run a collision check.
            entity.m_6210_();
        } finally {
            // Restored in finally so an exception during the resize cannot leave the orb
            // permanently without physics.
            entity.f_19794_ = originalNoPhysics;
        }
    }
}
