// Stand-in for Occultism's DimensionalMineshaftBlockEntity: input/output inventories and mining progress, saved by saveNetwork.
package com.klikli_dev.occultism.common.blockentity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

public class DimensionalMineshaftBlockEntity {
    private final ItemStackHandler input = new ItemStackHandler(1);
    private final ItemStackHandler output = new ItemStackHandler(9);
    public LazyOptional<ItemStackHandler> inputHandler = LazyOptional.of(() -> input);
    public LazyOptional<ItemStackHandler> outputHandler = LazyOptional.of(() -> output);
    public int miningTime;
    public int rollsPerOperation;
    protected Item currentInputType;

    public void m_7651_() {
        invalidateCaps();
    }

    public void invalidateCaps() {
        inputHandler.invalidate();
        outputHandler.invalidate();
    }

    public CompoundTag saveNetwork(CompoundTag tag) {
        inputHandler.ifPresent(h -> tag.m_128365_("inputHandler", h.serializeNBT()));
        outputHandler.ifPresent(h -> tag.m_128365_("outputHandler", h.serializeNBT()));
        tag.m_128405_("miningTime", miningTime);
        return tag;
    }

    public void tick() {
        inputHandler.ifPresent(h -> {
            ItemStack stack = h.getStackInSlot(0);
            Item type = stack.m_41619_() ? null : stack.m_41720_();
            if (type != currentInputType) {
                currentInputType = type;
                miningTime = 0;
            } else if (type != null) {
                miningTime++;
            }
        });
    }
}
