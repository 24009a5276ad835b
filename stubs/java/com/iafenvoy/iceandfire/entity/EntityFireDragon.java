// Stand-in for IceAndFireCE's EntityFireDragon: a fire dragon.
package com.iafenvoy.iceandfire.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EntityFireDragon extends EntityDragonBase {
    public EntityFireDragon(EntityType<? extends EntityFireDragon> type, Level level) {
        super(type, level);
    }
}
