// Stand-in for Occultism's ItemNBTUtil: names the spirit bound to a stack in the stack's tag.
package com.klikli_dev.occultism.util;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemNBTUtil {
    public static final String SPIRIT_NAME_TAG = "spiritName";

    public static void generateBoundSpiritNameIfNone(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (!tag.m_128441_(SPIRIT_NAME_TAG)) tag.m_128359_(SPIRIT_NAME_TAG, UUID.randomUUID().toString().substring(0, 8));
    }
}
