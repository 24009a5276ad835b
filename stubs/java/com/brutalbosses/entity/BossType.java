// Stand-in for BrutalBosses' BossType: which entity a boss is.
package com.brutalbosses.entity;

import net.minecraft.world.entity.EntityType;

public class BossType {
    private final EntityType<?> entityType;

    public BossType(EntityType<?> entityType) {
        this.entityType = entityType;
    }

    public EntityType<?> getEntityType() {
        return entityType;
    }
}
