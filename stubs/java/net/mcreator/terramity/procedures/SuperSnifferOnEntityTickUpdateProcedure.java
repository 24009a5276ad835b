// Stand-in for Terramity's SuperSnifferOnEntityTickUpdateProcedure: each tick the Super Sniffer heads for its target.
package net.mcreator.terramity.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class SuperSnifferOnEntityTickUpdateProcedure {
    public static void execute(Entity entity, Entity target) {
        if (entity == null) return;
        Vec3 toTarget = new Vec3(target.m_20185_() - entity.m_20185_(), target.m_20186_() - entity.m_20186_(),
                target.m_20189_() - entity.m_20189_());
        entity.m_20256_(toTarget.m_82541_().m_82490_(0.5D));
    }
}
