// Stand-in for Minecraft 1.20.1's LivingEntity (runtime names): only the members the mod calls.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new HashMap<>();
    private float health = 20.0f;
    private DamageSource lastDamageSource;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.f_41583_);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public float m_21223_() {
        return health;
    }

    public DamageSource m_21225_() {
        return lastDamageSource;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The raw amount is taken off, with no armour, effects, invulnerable ticks or events as in
        // Minecraft.
        if (health <= 0.0f) return false;
        health = Math.max(0.0f, health - amount);
        lastDamageSource = source;
        return true;
    }

    /**
     * Replaces any effect of the same kind outright, while Minecraft merges it with the active one
     * and may refuse it.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        activeEffects.put(effect.m_19544_(), effect);
        return true;
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }
}
