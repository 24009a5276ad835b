// Stand-in for Minecraft 1.20.1's Item (runtime names): only what the mod and its stand-ins use.
package net.minecraft.world.item;

import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Item implements ItemLike {
    @Override
    public Item m_5456_() {
        return this;
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    protected static BlockHitResult m_41435_(Level level, Player player, ClipContext.Fluid fluid) {
        float pitch = -player.m_146909_() * ((float) Math.PI / 180F);
        float yaw = -player.m_146908_() * ((float) Math.PI / 180F) - (float) Math.PI;
        // Mth gives exact sine and cosine here, while Minecraft reads a lookup table, so the end
        // point can differ slightly.
        float horizontal = -Mth.m_14089_(pitch);
        Vec3 eye = player.m_146892_();
        Vec3 end = eye.m_82520_(Mth.m_14031_(yaw) * horizontal * 5.0D, Mth.m_14031_(pitch) * 5.0D, Mth.m_14089_(yaw) * horizontal * 5.0D);
        return level.m_45547_(new ClipContext(eye, end, ClipContext.Block.OUTLINE, fluid, player));
    }
}
