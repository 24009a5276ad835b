/*
 * Helper for pushing a living target along an arrow's path.
 */
package com.teldazo.tweaks.compat.tcintegrations;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.phys.Vec3;

final class CECombatUtil {
    private CECombatUtil() {
    }

    static void applyArrowKnockback(AbstractArrow arrow, LivingEntity target) {
        // Multiplying by (1, 0, 1) zeroes the vertical part before the vector is passed through
        // m_82541_ and scaled with 0.6.
        Vec3 knockback = arrow.m_20184_().m_82542_(1.0D, 0.0D, 1.0D).m_82541_().m_82490_(0.6D);
        // A zero horizontal vector, such as one from an arrow moving straight down, skips the push
        // entirely.
        if (knockback.m_82556_() > 0.0D) {
            target.m_5997_(knockback.m_7096_(), 0.1D, knockback.m_7094_());
        }
    }
}
