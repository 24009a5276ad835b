// Stand-in for IceAndFireCE's EntityGhostSword: an arrow-like sword shot with a given damage.
package com.iafenvoy.iceandfire.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

public class EntityGhostSword extends AbstractArrow {
    public EntityGhostSword(EntityType<? extends EntityGhostSword> type, Level level) {
        super(type, level);
    }

    public EntityGhostSword(EntityType<? extends EntityGhostSword> type, Level level, LivingEntity shooter, double damage) {
        super(type, shooter, level);
        m_36781_(damage);
    }
}
