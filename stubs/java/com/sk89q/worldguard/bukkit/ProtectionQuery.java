// Stand-in for WorldGuard's ProtectionQuery: inside a region only its members may act.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class ProtectionQuery {
    private final List<ProtectedCuboidRegion> regions;

    ProtectionQuery(List<ProtectedCuboidRegion> regions) {
        this.regions = regions;
    }

    public boolean testBlockBreak(Object cause, Block block) {
        return allows(cause, block.getLocation());
    }

    public boolean testBlockPlace(Object cause, Location location, Material newMaterial) {
        return allows(cause, location);
    }

    public boolean testEntityInteract(Object cause, Entity entity) {
        return allows(cause, entity.getLocation());
    }

    public boolean testEntityDamage(Object cause, Entity entity) {
        return allows(cause, entity.getLocation());
    }

    /**
     * Only members pass here; WorldGuard also admits owners and weighs region flags.
     */
    private boolean allows(Object cause, Location location) {
        for (ProtectedCuboidRegion region : regions) {
            if (region.contains(location)
                    && !(cause instanceof Entity actor && region.getMembers().contains(actor.getUniqueId()))) {
                return false;
            }
        }
        return true;
    }
}
