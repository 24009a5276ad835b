// Stand-in for Occultism's WeightedOutputIngredient: a weighted choice whose stack is its output ingredient's.
package com.klikli_dev.occultism.common.misc;

import net.minecraft.world.item.ItemStack;

public class WeightedOutputIngredient {
    protected OutputIngredient ingredient;

    public WeightedOutputIngredient(OutputIngredient ingredient) {
        this.ingredient = ingredient;
    }

    public ItemStack getStack() {
        return ingredient.getStack();
    }
}
