// Stand-in for Ars Nouveau's EffectPlaceBlock: place() sets the block of the shooter's held block item at the hit position.
package com.hollingsworth.arsnouveau.common.spell.effect;

import com.hollingsworth.arsnouveau.api.spell.SpellContext;
import com.hollingsworth.arsnouveau.api.spell.SpellResolver;
import com.hollingsworth.arsnouveau.api.spell.SpellStats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.util.FakePlayer;

public class EffectPlaceBlock {
    public void place(BlockHitResult hit, Level level, LivingEntity shooter, SpellStats stats, SpellContext context,
            SpellResolver resolver, FakePlayer fakePlayer) {
        if (shooter.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof BlockItem item) {
            level.m_7731_(hit.m_82425_(), item.m_40614_().m_49966_(), 3);
        }
    }
}
