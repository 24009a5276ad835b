// Stand-in for Bukkit's Listener: a plugin's object with @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
