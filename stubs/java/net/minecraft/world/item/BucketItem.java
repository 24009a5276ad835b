// Stand-in for Minecraft 1.20.1's BucketItem as Ketting patches it (runtime names): an empty bucket takes a fluid via the Bukkit fill event.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import org.bukkit.craftbukkit.v1_20_R1.event.CraftEventFactory;
import org.bukkit.craftbukkit.v1_20_R1.inventory.CraftItemStack;
import org.bukkit.craftbukkit.v1_20_R1.util.DummyGeneratorAccess;
import org.bukkit.event.player.PlayerBucketFillEvent;

public class BucketItem extends Item {
    private final Fluid f_40687_;

    public BucketItem(Fluid fluid) {
        this.f_40687_ = fluid;
    }

    /**
     * The bucket's fluid is never read, so every bucket tries to fill, while Minecraft's places
     * its fluid unless empty; its interact and build checks, empty pickup check, sound, stats and
     * game event are also left out.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        BlockHitResult hit = m_41435_(level, player, ClipContext.Fluid.SOURCE_ONLY);
        if (hit.m_6662_() != HitResult.Type.BLOCK) return InteractionResultHolder.m_19098_(stack);
        BlockPos pos = hit.m_82425_();
        BlockState state = level.m_8055_(pos);
        if (!(state.m_60734_() instanceof BucketPickup pickup)) return InteractionResultHolder.m_19100_(stack);
        Item filled = pickup.m_142598_(DummyGeneratorAccess.INSTANCE, pos, state).m_41720_();
        PlayerBucketFillEvent event = CraftEventFactory.callPlayerBucketFillEvent((ServerLevel) level, player, pos, pos,
                hit.m_82434_(), stack, filled, hand);
        if (event.isCancelled()) return InteractionResultHolder.m_19100_(stack);
        pickup.m_142598_(level, pos, state);
        ItemStack result = ItemUtils.m_41813_(stack, player, CraftItemStack.asNMSCopy(event.getItemStack()));
        return InteractionResultHolder.m_19092_(result, level.m_5776_());
    }
}
