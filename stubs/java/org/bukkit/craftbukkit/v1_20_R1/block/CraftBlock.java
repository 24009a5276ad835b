// Stand-in for CraftBukkit's CraftBlock (Ketting): a block position in a Bukkit world.
package org.bukkit.craftbukkit.v1_20_R1.block;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

public class CraftBlock implements Block {
    private final World world;
    private final int x, y, z;

    public CraftBlock(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }
}
