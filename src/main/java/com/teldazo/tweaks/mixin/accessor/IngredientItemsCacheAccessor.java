/*
 * Generates a setter on Ingredient for the field named in the annotation; because remap is off,
 * that exact field name must exist at runtime.
 */
package com.teldazo.tweaks.mixin.accessor;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Ingredient.class)
public interface IngredientItemsCacheAccessor {

    @Accessor(value = "f_43903_", remap = false)
    void teldazoTweaks$setCachedItemStacks(ItemStack[] itemStacks);
}
