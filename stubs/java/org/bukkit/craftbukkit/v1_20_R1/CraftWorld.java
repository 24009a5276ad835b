// Stand-in for CraftBukkit's CraftWorld (Ketting): the Bukkit view of a server level.
package org.bukkit.craftbukkit.v1_20_R1;

import net.minecraft.server.level.ServerLevel;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_20_R1.block.CraftBlock;

public class CraftWorld implements World {
    private final ServerLevel handle;

    public CraftWorld(ServerLevel handle) {
        this.handle = handle;
    }

    public ServerLevel getHandle() {
        return handle;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new CraftBlock(this, x, y, z);
    }
}
