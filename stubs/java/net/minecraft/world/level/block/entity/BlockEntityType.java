// Stand-in for Minecraft 1.20.1's BlockEntityType: only the type.
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<ChestBlockEntity> f_58918_ = new BlockEntityType<>();
}
