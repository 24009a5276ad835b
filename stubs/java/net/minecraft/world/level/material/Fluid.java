// Stand-in for Minecraft 1.20.1's Fluid (runtime names): a fluid and the bucket that holds it.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public class Fluid {
    private final Supplier<Item> bucket;

    public Fluid(Supplier<Item> bucket) {
        this.bucket = bucket;
    }

    public Item m_6859_() {
        return bucket.get();
    }
}
