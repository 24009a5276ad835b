// Stand-in for SecurityCraft's BlockEntityInventoryWrapper: the projector menu's view of the wrapped block entity's inventory.
package net.geforcemods.securitycraft.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockEntityInventoryWrapper {
    private final BlockEntity wrapped;

    public BlockEntityInventoryWrapper(BlockEntity wrapped) {
        this.wrapped = wrapped;
    }

    public ItemStack m_8020_(int slot) {
        return ((Container) wrapped).m_8020_(slot);
    }
}
