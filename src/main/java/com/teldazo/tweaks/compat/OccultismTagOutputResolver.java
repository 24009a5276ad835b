/*
 * Decides whether an ingredient holds a tag entry and, on the server or render thread, builds an
 * output stack from it. resolveRuntime sets the ingredient's cached stack array to null through a
 * mixin accessor, reads the options with m_43908_, and returns a copy of the first option that is
 * not skipped, taking values from a template when one is given.
 */
package com.teldazo.tweaks.compat;

import com.teldazo.tweaks.mixin.accessor.IngredientAccessor;
import com.teldazo.tweaks.mixin.accessor.IngredientItemsCacheAccessor;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Blocks;

/**
 * Resolves runtime output for tag ingredients.
 */
public final class OccultismTagOutputResolver {
    /**
     * Compared with the full runtime class name of each value, so only that exact nested class
     * matches and a subclass with another name would not.
     */
    private static final String TAG_VALUE_CLASS = "net.minecraft.world.item.crafting.Ingredient$TagValue";

    private OccultismTagOutputResolver() {
    }

    public static boolean isBarrier(ItemStack stack) {
        // A null stack gives false rather than throwing.
        return stack != null && stack.m_150930_(Blocks.f_50375_.m_5456_());
    }

    public static boolean isTagIngredient(Ingredient ingredient) {
        if (ingredient == null) {
            return false;
        }
        // Read through the mixin accessor; a null array counts as no tag entry.
        Ingredient.Value[] values = ((IngredientAccessor) (Object) ingredient).teldazoTweaks$getValues();
        if (values == null) {
            return false;
        }
        // Returns true at the first tag value, so an ingredient that mixes tag and other entries
        // still counts as a tag ingredient.
        for (Object value : values) {
            if (value != null && TAG_VALUE_CLASS.equals(value.getClass().getName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSafeRuntimeThread() {
        String name = Thread.currentThread().getName();
        // Exact, case-sensitive match on the thread name; any other thread, such as a worker
        // thread, gets false.
        return "Server thread".equals(name) || "Render thread".equals(name);
    }

    public static ItemStack resolveRuntime(Ingredient ingredient, ItemStack template) {
        // Every failed check returns the f_41583_ constant, never null.
        if (ingredient == null || !isTagIngredient(ingredient) || !isSafeRuntimeThread()) {
            return ItemStack.f_41583_;
        }

        ((IngredientItemsCacheAccessor) (Object) ingredient).teldazoTweaks$setCachedItemStacks(null);
        // Read only after the cached stacks have been set to null.
        ItemStack[] options = ingredient.m_43908_();
        if (options == null) {
            return ItemStack.f_41583_;
        }

        for (ItemStack option : options) {
            // Null stacks, m_41619_ stacks and barrier stacks are skipped, and the first one left
            // wins: options [barrier, X, Y] give a copy of X.
            if (option == null || option.m_41619_() || isBarrier(option)) {
                continue;
            }
            ItemStack copy = option.m_41777_();
            if (template != null) {
                copy.m_41764_(template.m_41613_());
                // A null m_41783_ on the template passes null; otherwise its m_6426_ result is
                // passed.
                copy.m_41751_(template.m_41783_() == null ? null : template.m_41783_().m_6426_());
            }
            return copy;
        }

        // Reached when the array is empty or every option was skipped.
        return ItemStack.f_41583_;
    }
}
