package com.teldazo.tweaks.compat.tcintegrations;

import com.iafenvoy.iceandfire.entity.EntityGhostSword;
import com.iafenvoy.iceandfire.registry.IafEntities;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;

import slimeknights.tconstruct.library.modifiers.ModifierEntry;
import slimeknights.tconstruct.library.modifiers.ModifierHooks;
import slimeknights.tconstruct.library.modifiers.hook.ranged.ProjectileLaunchModifierHook;
import slimeknights.tconstruct.library.modifiers.impl.NoLevelsModifier;
import slimeknights.tconstruct.library.module.ModuleHookMap;
import slimeknights.tconstruct.library.tools.helper.ToolAttackUtil;
import slimeknights.tconstruct.library.tools.helper.ToolDamageUtil;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;
import slimeknights.tconstruct.library.tools.nbt.ModDataNBT;

public final class CEPhantasmalModifier extends NoLevelsModifier implements ProjectileLaunchModifierHook {
    @Override
    protected void registerHooks(ModuleHookMap.Builder hookBuilder) {
        hookBuilder.addHook(this, ModifierHooks.PROJECTILE_LAUNCH);
    }

    @Override
    public void onProjectileLaunch(
            IToolStackView tool, ModifierEntry modifier, LivingEntity shooter,
            Projectile projectile, AbstractArrow arrow, ModDataNBT persistentData,
            boolean primary
    ) {
        // Only players carry item cooldowns; other shooters, and a tool still cooling down,
        // shoot no ghost sword.
        if (!(shooter instanceof Player player) || player.m_36335_().m_41519_(tool.getItem())) {
            return;
        }

        // As IceAndFireCE's own ghost sword item does: half the attack damage, shot along the
        // player's look.
        EntityGhostSword sword = new EntityGhostSword(
                IafEntities.GHOST_SWORD.get(), player.m_9236_(), player,
                ToolAttackUtil.getAttributeAttackDamage(tool, player, EquipmentSlot.MAINHAND) * 0.5f
        );
        sword.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0f, 1.0f, 0.5f);
        player.m_9236_().m_7967_(sword);

        // Each sword costs the tool one durability and puts it on a 10-tick cooldown.
        ToolDamageUtil.damageAnimated(tool, 1, player);
        player.m_36335_().m_41524_(tool.getItem(), 10);
    }
}
