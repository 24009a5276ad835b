// Stand-in for Occultism's OutputIngredient: an ingredient's first stack with the count and tag of the output stack info, made once.
package com.klikli_dev.occultism.common.misc;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class OutputIngredient {
    protected Ingredient ingredient;
    protected ItemStack outputStackInfo;
    protected ItemStack cachedOutputStack;

    public OutputIngredient(Ingredient ingredient, ItemStack outputStackInfo) {
        this.ingredient = ingredient;
        this.outputStackInfo = outputStackInfo;
    }

    public Ingredient getIngredient() {
        return ingredient;
    }

    public ItemStack getOutputStackInfo() {
        return outputStackInfo;
    }

    public ItemStack getStack() {
        if (cachedOutputStack == null) {
            ItemStack[] stacks = ingredient.m_43908_();
            if (stacks.length == 0) return cachedOutputStack = ItemStack.f_41583_;
            cachedOutputStack = stacks[0].m_41777_();
            cachedOutputStack.m_41764_(outputStackInfo.m_41613_());
            cachedOutputStack.m_41751_(outputStackInfo.m_41783_());
        }
        return cachedOutputStack;
    }
}
