// Stand-in for Minecraft 1.20.1's EntityType (runtime names): a factory for one kind of entity.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>(LightningBolt::new);
    public static final EntityType<Chicken> f_20555_ = new EntityType<>(Chicken::new);

    private final EntityFactory<T> factory;

    public EntityType(EntityFactory<T> factory) {
        this.factory = factory;
    }

    /**
     * Never null here; Minecraft's gives null when the type's required features are disabled in
     * the level.
     */
    public T m_20615_(Level level) {
        return factory.create(this, level);
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
