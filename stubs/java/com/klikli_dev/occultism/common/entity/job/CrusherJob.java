// Stand-in for Occultism's CrusherJob: the crusher spirit crushes its source stack with the current recipe.
package com.klikli_dev.occultism.common.entity.job;

import com.klikli_dev.occultism.crafting.recipe.CrushingRecipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public class CrusherJob {
    protected Optional<CrushingRecipe> currentRecipe;
    public final ItemStack source;
    public final List<ItemStack> crushed = new ArrayList<>();

    public CrusherJob(ItemStack source, CrushingRecipe recipe) {
        this.source = source;
        this.currentRecipe = Optional.ofNullable(recipe);
    }

    public void update() {
        if (currentRecipe.isEmpty() || source.m_41619_()) return;
        ItemStack result = currentRecipe.get().m_8043_(null);
        if (!result.m_41619_()) crushed.add(result.m_41777_());
        source.m_41774_(1);
    }
}
