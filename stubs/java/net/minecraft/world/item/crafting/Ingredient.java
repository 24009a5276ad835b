// Stand-in for Minecraft 1.20.1's Ingredient (runtime names, Forge's barrier for an empty tag): values and their cached stacks.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public class Ingredient {
    private final Ingredient.Value[] f_43902_;
    private ItemStack[] f_43903_;

    public Ingredient(Stream<? extends Ingredient.Value> values) {
        f_43902_ = values.toArray(Ingredient.Value[]::new);
    }

    public ItemStack[] m_43908_() {
        if (f_43903_ == null) {
            f_43903_ = Arrays.stream(f_43902_).flatMap(v -> v.m_6223_().stream()).toArray(ItemStack[]::new);
        }
        return f_43903_;
    }

    public interface Value {
        Collection<ItemStack> m_6223_();
    }

    public static class ItemValue implements Value {
        private final ItemStack item;

        public ItemValue(ItemStack item) {
            this.item = item;
        }

        @Override
        public Collection<ItemStack> m_6223_() {
            return List.of(item);
        }
    }

    /** The tag is given as its live contents (the items bound to it now). */
    public static class TagValue implements Value {
        private final Collection<Item> tag;

        public TagValue(Collection<Item> tag) {
            this.tag = tag;
        }

        @Override
        public Collection<ItemStack> m_6223_() {
            List<ItemStack> items = new ArrayList<>();
            for (Item item : tag) items.add(new ItemStack(item));
            // The barrier gets no "Empty Tag" hover name here, unlike Forge's.
            if (items.isEmpty()) items.add(new ItemStack(Blocks.f_50375_));
            return items;
        }
    }
}
