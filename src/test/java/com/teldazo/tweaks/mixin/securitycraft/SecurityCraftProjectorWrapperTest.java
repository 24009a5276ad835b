/*
 * Checks that BlockEntityInventoryWrapper's m_8020_ gives an empty stack for slot 3 when it wraps
 * null, and gives the chest's slot 3 stack when it wraps a chest.
 */
package com.teldazo.tweaks.mixin.securitycraft;

import static org.junit.jupiter.api.Assertions.*;

import net.geforcemods.securitycraft.inventory.BlockEntityInventoryWrapper;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import org.junit.jupiter.api.Test;

class SecurityCraftProjectorWrapperTest {
    @Test
    void missingBlockEntityReadsEmptyAndAChestGivesItsItem() {
        assertTrue(new BlockEntityInventoryWrapper(null).m_8020_(3).m_41619_());
        ChestBlockEntity chest = new ChestBlockEntity(new BlockPos(0, 0, 0), null);
        ItemStack stack = new ItemStack(new Item(), 5);
        chest.m_6836_(3, stack);
        // assertSame rather than assertEquals, so the wrapper must hand back the chest's own
        // stack, not an equal copy.
        assertSame(stack, new BlockEntityInventoryWrapper(chest).m_8020_(3));
    }
}
