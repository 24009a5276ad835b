// Stand-in for Bukkit's static server access (Ketting runs Bukkit plugins): only the plugin manager.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static final PluginManager PLUGIN_MANAGER = new PluginManager();

    public static PluginManager getPluginManager() {
        return PLUGIN_MANAGER;
    }
}
