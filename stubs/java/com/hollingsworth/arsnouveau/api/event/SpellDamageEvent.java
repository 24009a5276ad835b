// Stand-in for Ars Nouveau's SpellDamageEvent: posted before a spell hurts its target; Pre may be cancelled.
package com.hollingsworth.arsnouveau.api.event;

import com.hollingsworth.arsnouveau.api.spell.SpellContext;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class SpellDamageEvent extends Event {
    /**
     * Drops every argument, unlike Ars Nouveau's event, which keeps them for its listeners.
     */
    public SpellDamageEvent(DamageSource source, LivingEntity target, Entity caster, float damage, SpellContext context) {
    }

    @Cancelable
    public static class Pre extends SpellDamageEvent {
        public Pre(DamageSource source, LivingEntity target, Entity caster, float damage, SpellContext context) {
            super(source, target, caster, damage, context);
        }
    }
}
