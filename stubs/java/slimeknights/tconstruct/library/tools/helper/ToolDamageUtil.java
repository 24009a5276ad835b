// Stand-in for Tinkers' Construct's ToolDamageUtil: only the helper the mod calls (no break animation).
package slimeknights.tconstruct.library.tools.helper;

import net.minecraft.world.entity.LivingEntity;
import slimeknights.tconstruct.library.tools.nbt.IToolStackView;

public final class ToolDamageUtil {
    private ToolDamageUtil() {
    }

    public static void damageAnimated(IToolStackView tool, int amount, LivingEntity entity) {
        tool.setDamage(tool.getDamage() + amount);
    }
}
