// Stand-in for CraftBukkit's CraftItemStack (Ketting): a Bukkit stack backed by a Minecraft one.
package org.bukkit.craftbukkit.v1_20_R1.inventory;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class CraftItemStack extends org.bukkit.inventory.ItemStack {
    private final ItemStack handle;

    private CraftItemStack(ItemStack handle) {
        this.handle = handle;
    }

    public static CraftItemStack asNewCraftStack(Item item) {
        return new CraftItemStack(new ItemStack(item));
    }

    public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack stack) {
        return ((CraftItemStack) stack).handle.m_41777_();
    }
}
