// Stand-in for CraftBukkit's CraftEntity (Ketting): the Bukkit view of a Minecraft entity.
package org.bukkit.craftbukkit.v1_20_R1.entity;

import java.util.UUID;
import net.minecraft.world.entity.Entity;
import org.bukkit.Location;
import org.bukkit.World;

public class CraftEntity implements org.bukkit.entity.Entity {
    private final Entity entity;

    public CraftEntity(Entity entity) {
        this.entity = entity;
    }

    public World getWorld() {
        return entity.m_9236_().getWorld();
    }

    public Location getLocation() {
        // Unlike CraftBukkit, the location carries no yaw or pitch.
        return new Location(getWorld(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }

    public UUID getUniqueId() {
        return entity.m_20148_();
    }
}
