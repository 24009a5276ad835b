/*
 * Exposes the Ingredient's values array through a generated getter for callers outside this mixin.
 */
package com.teldazo.tweaks.mixin.accessor;

import net.minecraft.world.item.crafting.Ingredient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Ingredient.class)
public interface IngredientAccessor {

    @Accessor("values")
    Ingredient.Value[] teldazoTweaks$getValues();
}
