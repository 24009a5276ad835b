// Stand-in for Minecraft 1.20.1's LiquidBlock (runtime names): a fluid source block a bucket takes.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public class LiquidBlock extends Block implements BucketPickup {
    private final Fluid fluid;

    public LiquidBlock(Fluid fluid) {
        this.fluid = fluid;
    }

    @Override
    public ItemStack m_142598_(LevelAccessor level, BlockPos pos, BlockState state) {
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
        return new ItemStack(fluid.m_6859_());
    }
}
