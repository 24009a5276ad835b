// Stand-in for Minecraft 1.20.1's Blocks (runtime names): only the blocks used.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluids;

public class Blocks {
    public static final Block f_50016_ = new Block();
    public static final Block f_49990_ = new LiquidBlock(Fluids.f_76193_);
    public static final Block f_50375_ = new Block();
}
