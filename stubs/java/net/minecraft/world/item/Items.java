// Stand-in for Minecraft 1.20.1's Items (runtime names): only the items used.
package net.minecraft.world.item;

import net.minecraft.world.level.material.Fluids;

public class Items {
    public static final Item f_41852_ = new Item();
    public static final Item f_42446_ = new BucketItem(Fluids.f_76191_);
    public static final Item f_42447_ = new BucketItem(Fluids.f_76193_);
}
