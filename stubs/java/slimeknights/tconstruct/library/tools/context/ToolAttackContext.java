// Stand-in for Tinkers' Construct's ToolAttackContext: the entity a tool attacks, and it as a living entity if it is one.
package slimeknights.tconstruct.library.tools.context;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class ToolAttackContext {
    private final Entity target;

    public ToolAttackContext(Entity target) {
        this.target = target;
    }

    public Entity getTarget() {
        return target;
    }

    public LivingEntity getLivingTarget() {
        return target instanceof LivingEntity living ? living : null;
    }
}
