// Stand-in for WorldGuard's ProtectedCuboidRegion: a box of blocks in one world and its members.
package com.sk89q.worldguard.protection.regions;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;

public class ProtectedCuboidRegion {
    private final World world;
    private final int[] min, max;
    private final Set<UUID> members = new HashSet<>();

    public ProtectedCuboidRegion(World world, int[] min, int[] max) {
        this.world = world;
        this.min = min;
        this.max = max;
    }

    public Set<UUID> getMembers() {
        return members;
    }

    public boolean contains(Location at) {
        int[] p = {at.getBlockX(), at.getBlockY(), at.getBlockZ()};
        for (int i = 0; i < 3; i++) {
            if (p[i] < min[i] || p[i] > max[i]) {
                return false;
            }
        }
        // Checks the world itself; WorldGuard's regions hold no world and are stored per world.
        return at.getWorld() == world;
    }
}
