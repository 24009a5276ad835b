package com.teldazo.tweaks.mixin.vanillabackport;

import com.blackgear.vanillabackport.common.api.variant.VariantDataHolder;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.projectile.ThrownEgg;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Replaces VanillaBackport's ThrownEgg handler on Ketting: each chick the egg spawns takes
 * the egg's variant, read from the spawn call's argument instead of captured locals.
 */
@Mixin(value = ThrownEgg.class, remap = false)
public abstract class VanillaBackportThrownEggKettingFixMixin {
    @ModifyArg(
            method = "m_6532_(Lnet/minecraft/world/phys/HitResult;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;m_7967_(Lnet/minecraft/world/entity/Entity;)Z"),
            require = 0,
            remap = false
    )
    private Entity teldazoTweaks$copyEggVariant(Entity entity) {
        if (entity instanceof Chicken chicken) {
            VariantDataHolder.getHolder((Entity) (Object) this).getVariantData()
                    .ifPresent(variant -> VariantDataHolder.getHolder(chicken).setVariantData(variant));
        }
        return entity;
    }
}
