// Stand-in for Minecraft 1.20.1's EntityHitResult (runtime names): the entity a projectile hit.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    private final Entity entity;

    public EntityHitResult(Entity entity) {
        this.entity = entity;
    }

    @Override
    public Type m_6662_() {
        return Type.ENTITY;
    }

    public Entity m_82443_() {
        return entity;
    }
}
