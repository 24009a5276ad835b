// Stand-in for Forge's ForgeEventFactory: the bucket-use hook (no FillBucketEvent listener is registered in the host).
package net.minecraftforge.event;

import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class ForgeEventFactory {
    public static InteractionResultHolder<ItemStack> onBucketUse(Player player, Level level, ItemStack stack, HitResult target) {
        return null;
    }
}
