/*
 * Adds a Tinkers' Construct tool modifier with two parts: melee hits get one extra point of
 * knockback, and melee or projectile hits on living entities get the fire-dragon hit, slowness and
 * mining fatigue through one shared doSecondaryDamage. For melee, beforeMeleeHit raises the
 * knockback and afterMeleeHit then applies the secondary effects. For projectiles, an arrow first
 * gets CECombatUtil's knockback, and the same secondary effects follow. The class keeps no fields,
 * so calls share no state.
 */
package com.teldazo.tweaks.compat.tcintegrations;

import com.iafenvoy.iceandfire.entity.EntityFireDragon;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.EntityHitResult;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.modifiers.hook.combat.MeleeHitModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.ranged.ProjectileHitModifierHook;
import slimeknights.tconstruct.library.modifiers.impl.NoLevelsModifier;
import slimeknights.tconstruct.library.module.ModuleHookMap;
import slimeknights.tconstruct.library.tools.context.ToolAttackContext;
import slimeknights.tconstruct.library.tools.helper.ToolAttackUtil;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.nbt.ModDataNBT;
import slimeknights.tconstruct.library.tools.nbt.ModifierNBT;

/**
 * One instance handles both hooks, and with no fields it can serve every tool that carries the
 * modifier.
 */
public final class CEIcedModifier extends NoLevelsModifier
        implements ProjectileHitModifierHook, MeleeHitModifierHook {
    @Override
    protected void registerHooks(ModuleHookMap.Builder hookBuilder) {
        // The class implements both hook interfaces, so it registers itself as the handler for
        // each; an override whose hook is not listed here is never called.
        hookBuilder.addHook(
                this,
                ModifierHooks.PROJECTILE_HIT,
                ModifierHooks.MELEE_HIT
        );
    }

    @Override
    public float beforeMeleeHit(
            IToolStackView tool, ModifierEntry modifier, ToolAttackContext context,
            float damage, float baseKnockback, float knockback
    ) {
        // A flat 1 is added to whatever knockback earlier modifiers left, so 0.5 becomes 1.5;
        // damage passes through untouched.
        return knockback + 1f;
    }

    @Override
    public void afterMeleeHit(
            IToolStackView tool, ModifierEntry modifier, ToolAttackContext context,
            float damageDealt
    ) {
        // damageDealt is not read, so the secondary effects do not depend on how hard the main hit
        // landed.
        doSecondaryDamage(context.getTarget(), context.getLivingTarget());
    }

    @Override
    public boolean onProjectileHitEntity(
            ModifierNBT modifiers, ModDataNBT persistentData, ModifierEntry modifier,
            Projectile projectile, EntityHitResult hit, LivingEntity owner,
            LivingEntity target
    ) {
        // The target parameter is not used; the living target is taken from the hit result
        // instead.
        Entity hitEntity = hit.m_82443_();
        // A hit on a non-living entity gets no knockback and no secondary effects, and returns
        // false all the same.
        if (hitEntity instanceof LivingEntity livingTarget) {
            // Projectiles that are not arrows skip this knockback but still get the secondary
            // effects below.
            if (projectile instanceof AbstractArrow arrow)
                CECombatUtil.applyArrowKnockback(arrow, livingTarget);
            // The same entity goes in as both arguments, so the null branch in doSecondaryDamage
            // is never reached from here.
            doSecondaryDamage(hitEntity, livingTarget);
        }
        // Returning false does not cancel the hit, so the projectile's normal hit handling still
        // runs.
        return false;
    }

    // Fire dragons take extra drowning damage; any living target is slowed and fatigued.
    private void doSecondaryDamage(Entity targetEntity, LivingEntity target) {
        // The fixed 13.5 secondary hit applies to fire dragons only, on top of the slowness and
        // mining fatigue that every living target gets.
        if (target instanceof EntityFireDragon) {
            // The 13.5 is fixed and not scaled by the tool: a 7-damage sword hit on a fire dragon
            // is followed by a separate 13.5 hit.
            ToolAttackUtil.attackEntitySecondary(
                    targetEntity.m_9236_().m_269111_().m_269063_(), 13.5f, targetEntity,
                    target, false
            );
        }

        // Non-living targets yield a null living target, so they get neither the dragon damage nor
        // the effects.
        if (target != null) {
            // Amplifier 2 is level III; both effects last 100 ticks.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
            // Both effects are added on every qualifying hit, melee or projectile, whatever damage
            // the hit dealt, and fire dragons get them after their extra hit.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 100, 2));
        }
    }
}
