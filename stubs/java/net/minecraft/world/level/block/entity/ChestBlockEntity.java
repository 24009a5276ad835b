// Stand-in for Minecraft 1.20.1's ChestBlockEntity (runtime names): a 27-slot container saved as its Items list.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends RandomizableContainerBlockEntity implements Container {
    private final ItemStack[] items = new ItemStack[27];

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.f_58918_, pos, state);
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return items.length;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    /**
     * Unlike Minecraft, this stub neither unpacks a loot table first nor trims a stack above the
     * container's stack limit; it only stores the stack and marks the chunk unsaved.
     */
    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
        m_6596_();
    }

    @Override
    public void m_5785_(Player player) {
        // the lid and the openers' count are not modelled
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        Arrays.fill(items, ItemStack.f_41583_);
        ListTag list = tag.m_128437_("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag item = list.m_128728_(i);
            items[item.m_128445_("Slot") & 255] = ItemStack.m_41712_(item);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot].m_41619_()) continue;
            CompoundTag item = new CompoundTag();
            item.m_128344_("Slot", (byte) slot);
            list.add(items[slot].m_41739_(item));
        }
        tag.m_128365_("Items", list);
    }
}
