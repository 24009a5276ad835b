// Stand-in for Minecraft 1.20.1's Fluids (runtime names): empty and water.
package net.minecraft.world.level.material;

import net.minecraft.world.item.Items;

public class Fluids {
    public static final Fluid f_76191_ = new Fluid(() -> Items.f_41852_);
    public static final Fluid f_76193_ = new Fluid(() -> Items.f_42447_);
}
