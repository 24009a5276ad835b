// Stand-in for Relics' RelicExperienceOrbEntity: its size follows its synced data, so an update refreshes its dimensions.
package it.hurts.sskirillss.relics.entities;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class RelicExperienceOrbEntity extends Entity {
    public RelicExperienceOrbEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public void m_7350_(EntityDataAccessor<?> key) {
        this.m_6210_();
    }
}
