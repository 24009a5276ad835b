// Stand-in for Minecraft 1.20.1's ItemUtils (runtime names): an emptied container becomes the filled one.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public class ItemUtils {
    public static ItemStack m_41813_(ItemStack empty, Player player, ItemStack filled) {
        empty.m_41774_(1);
        return empty.m_41619_() ? filled : empty;
    }
}
