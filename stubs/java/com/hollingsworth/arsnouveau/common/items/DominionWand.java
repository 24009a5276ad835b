// Stand-in for Ars Nouveau's DominionWand: a use on a block with nothing to link passes.
package com.hollingsworth.arsnouveau.common.items;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

public class DominionWand extends Item {
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return super.m_6225_(context);
    }
}
