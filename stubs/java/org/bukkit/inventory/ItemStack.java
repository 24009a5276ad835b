// Stand-in for Bukkit's ItemStack (CraftBukkit's CraftItemStack is the only kind made here).
package org.bukkit.inventory;

public class ItemStack {
}
