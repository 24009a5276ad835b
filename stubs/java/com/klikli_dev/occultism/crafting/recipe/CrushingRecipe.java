// Stand-in for Occultism's CrushingRecipe: its result is its output ingredient's stack.
package com.klikli_dev.occultism.crafting.recipe;

import com.klikli_dev.occultism.common.misc.OutputIngredient;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

public class CrushingRecipe {
    protected OutputIngredient output;

    public CrushingRecipe(OutputIngredient output) {
        this.output = output;
    }

    public ItemStack m_8043_(RegistryAccess access) {
        return output.getStack();
    }
}
