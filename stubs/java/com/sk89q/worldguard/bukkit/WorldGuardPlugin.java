// Stand-in for WorldGuard's Bukkit plugin: holds its regions and answers protection queries from them.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
    public final List<ProtectedCuboidRegion> regions = new ArrayList<>();

    public WorldGuardPlugin() {
        super("WorldGuard");
    }

    public ProtectionQuery createProtectionQuery() {
        return new ProtectionQuery(regions);
    }
}
