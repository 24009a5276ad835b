// Stand-in for Tinkers' Construct's ToolAttackUtil: only the helpers the mod calls.
package slimeknights.tconstruct.library.tools.helper;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public final class ToolAttackUtil {
    private ToolAttackUtil() {
    }

    // The holder's attributes are not modelled: the tool's own attack damage is the answer.
    public static float getAttributeAttackDamage(IToolStackView tool, LivingEntity holder, EquipmentSlot slot) {
        return tool.getAttackDamage();
    }

    // Knockback is not modelled; the target is hurt by the source.
    public static boolean attackEntitySecondary(DamageSource source, float damage, Entity target, LivingEntity living, boolean noKnockback) {
        return target.m_6469_(source, damage);
    }
}
