// Stand-in for Bukkit's Material: only the constant the mod reads.
package org.bukkit;

public enum Material {
    AIR
}
