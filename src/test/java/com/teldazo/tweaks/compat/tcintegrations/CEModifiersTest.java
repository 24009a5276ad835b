/*
 * Drives the Flamed, Iced, Zapped and Phantasmal modifiers by calling their hooks directly, as
 * Tinkers would, on entities in one shared level. Each test checks whether a dragon takes the
 * extra hit or not, that a plain 20-health entity is spared that damage but still gets the common
 * effect, and what knockback or projectiles result. The level's entity list shows what was
 * spawned.
 */
package com.teldazo.tweaks.compat.tcintegrations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.iafenvoy.iceandfire.entity.EntityFireDragon;
import com.iafenvoy.iceandfire.entity.EntityGhostSword;
import com.iafenvoy.iceandfire.entity.EntityIceDragon;
import org.junit.jupiter.api.Test;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.modifiers.hook.combat.MeleeHitModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.ranged.ProjectileLaunchModifierHook;
import slimeknights.tconstruct.library.tools.context.ToolAttackContext;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;

class CEModifiersTest {
    private final Level level = new Level() {
    };
    private final LivingEntity plain = new LivingEntity(null, level) {
    };

    // Each melee hit goes through the modifier's hooks as Tinkers calls them; returns the knockback.
    private static float meleeHit(Modifier modifier, Entity target) {
        MeleeHitModifierHook hook = modifier.getHook(ModifierHooks.MELEE_HIT);
        ToolAttackContext context = new ToolAttackContext(target);
        // The null tool and modifier entry are never read by these hooks. Starting from a
        // knockback of 0.4, a modifier that adds one returns 1.4.
        float knockback = hook.beforeMeleeHit(null, null, context, 6f, 0.4f, 0.4f);
        hook.afterMeleeHit(null, null, context, 6f);
        return knockback;
    }

    /**
     * Checks the dragon's health and last damage type, and that the plain entity still has 20
     * health and no recorded damage, which shows that only the dragon took the secondary hit.
     */
    private void assertDragonHurtOnly(LivingEntity dragon, float health, String damage) {
        assertEquals(health, dragon.m_21223_());
        assertEquals(damage, dragon.m_21225_().m_19385_());
        assertEquals(20f, plain.m_21223_());
        assertNull(plain.m_21225_());
    }

    @Test
    void zappedStrikesEveryLivingTargetAndHurtsDragons() {
        LivingEntity dragon = new EntityIceDragon(null, level);
        plain.m_20219_(new Vec3(3, 64, -5));
        assertEquals(1.4f, meleeHit(new CEZappedModifier(), dragon));
        meleeHit(new CEZappedModifier(), plain);
        // The test expects 10.5 health, a 9.5 drop from the 20 an undamaged dragon has in these
        // tests.
        assertDragonHurtOnly(dragon, 10.5f, "lightningBolt");
        List<Vec3> bolts = new ArrayList<>();
        // Every entity added to the level here is a lightning bolt; the bolts' positions, in
        // order, must be the dragon's and then the plain entity's, one per hit.
        level.m_8583_().forEach(entity -> bolts.add(((LightningBolt) entity).m_20182_()));
        assertEquals(List.of(dragon.m_20182_(), plain.m_20182_()), bolts);
    }

    @Test
    void flamedSetsEveryLivingTargetOnFireAndHurtsIceDragons() {
        LivingEntity dragon = new EntityIceDragon(null, level);
        assertEquals(1.4f, meleeHit(new CEFlamedModifier(), dragon));
        meleeHit(new CEFlamedModifier(), plain);
        // Flamed's fixed 13.5 secondary hit takes the ice dragon from 20 to 6.5.
        assertDragonHurtOnly(dragon, 6.5f, "inFire");
        LivingEntity fireDragon = new EntityFireDragon(null, level);
        meleeHit(new CEFlamedModifier(), fireDragon);
        // The fire dragon keeps its full 20, so Flamed's extra damage is bound to ice dragons.
        assertEquals(20f, fireDragon.m_21223_());
        // Both living targets burn; the 5 that Flamed passes reads back here as 100.
        assertEquals(100, dragon.m_20094_());
        assertEquals(100, plain.m_20094_());
    }

    @Test
    void icedSlowsEveryLivingTargetAndHurtsFireDragons() {
        LivingEntity dragon = new EntityFireDragon(null, level);
        assertEquals(1.4f, meleeHit(new CEIcedModifier(), dragon));
        meleeHit(new CEIcedModifier(), plain);
        // Iced's 13.5 hit takes the fire dragon from 20 to 6.5, while the ice dragon below stays
        // at 20.
        assertDragonHurtOnly(dragon, 6.5f, "drown");
        LivingEntity iceDragon = new EntityIceDragon(null, level);
        meleeHit(new CEIcedModifier(), iceDragon);
        assertEquals(20f, iceDragon.m_21223_());
        for (LivingEntity target : List.of(dragon, plain)) {
            for (MobEffect effect : List.of(MobEffects.f_19597_, MobEffects.f_19599_)) {
                // Duration 100 and amplifier 2 match the MobEffectInstance that Iced builds for
                // both effects.
                assertEquals(100, target.m_21124_(effect).m_19557_());
                assertEquals(2, target.m_21124_(effect).m_19564_());
            }
        }
    }

    @Test
    void arrowPushesTheTargetHorizontally() {
        AbstractArrow arrow = new AbstractArrow(null, level) {
        };
        arrow.m_20256_(new Vec3(3, -4, 0));
        // The hook returns false, which leaves the arrow's normal hit handling to run.
        assertFalse(new CEFlamedModifier().getHook(ModifierHooks.PROJECTILE_HIT)
                .onProjectileHitEntity(null, null, null, arrow, new EntityHitResult(plain), null, plain));
        Vec3 push = plain.m_20184_();
        // The arrow was moving at (3, -4, 0), yet the expected push is (0.6, 0.1, 0.0), with no
        // downward part.
        assertEquals(List.of(0.6, 0.1, 0.0), List.of(push.m_7096_(), push.m_7098_(), push.m_7094_()));
    }

    @Test
    void phantasmalShootsOneGhostSwordThenNotWhileOnCooldown() {
        Player player = new Player(level) {
        };
        ToolStack tool = new ToolStack(new Item(), 8f);
        ProjectileLaunchModifierHook hook = new CEPhantasmalModifier().getHook(ModifierHooks.PROJECTILE_LAUNCH);
        hook.onProjectileLaunch(tool, null, player, null, null, null, true);
        // The first launch puts the tool on cooldown, so this second launch must shoot nothing.
        hook.onProjectileLaunch(tool, null, player, null, null, null, true);
        List<Entity> shot = new ArrayList<>();
        level.m_8583_().forEach(shot::add);
        assertEquals(1, shot.size());
        EntityGhostSword sword = (EntityGhostSword) shot.get(0);
        // Half of the tool's 8 attack damage gives the sword 4.
        assertEquals(4.0, sword.m_36789_());
        // A player with no rotation looks along z, so the sword's speed of 1.0 shows up on that
        // axis.
        assertEquals(1.0, sword.m_20184_().m_7094_(), 1e-9);
        // The single sword cost one point of durability and left the item on cooldown.
        assertEquals(1, tool.getDamage());
        assertTrue(player.m_36335_().m_41519_(tool.getItem()));
    }
}
