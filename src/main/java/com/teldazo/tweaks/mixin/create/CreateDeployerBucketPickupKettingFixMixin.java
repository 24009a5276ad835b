/*
 * Takes over BucketItem's (Level, Player, InteractionHand) use method, but only when f_40687_ is
 * Fluids.f_76191_ and the level is Create's deployer ItemUseWorld, matched by class name. It
 * ray-traces 5 blocks from the player's eyes and lets the Forge bucket event decide first. It then
 * checks build permission, dry-runs the pickup on DummyGeneratorAccess and fires a Bukkit
 * PlayerBucketFillEvent before picking up from the real level. Every path past the two guards sets
 * the return value, so the original body runs only when a guard exits early.
 */
package com.teldazo.tweaks.mixin.create;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.ForgeEventFactory;

import org.bukkit.craftbukkit.v1_20_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_20_R1.event.CraftEventFactory;
import org.bukkit.craftbukkit.v1_20_R1.inventory.CraftItemStack;
import org.bukkit.craftbukkit.v1_20_R1.util.DummyGeneratorAccess;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = BucketItem.class, remap = false, priority = 850)
public abstract class CreateDeployerBucketPickupKettingFixMixin {
    /**
     * Matched with equals on getClass().getName(), so a subclass of that world type does not
     * qualify.
     */
    private static final String TELDAZO_CREATE_ITEM_USE_WORLD = "com.simibubi.create.content.kinetics.deployer.DeployerHandler$ItemUseWorld";
    @Shadow @Final private Fluid f_40687_;

    /**
     * Cancellable at HEAD, so setting a return value skips the original body; require = 1 makes
     * Mixin fail if this injection cannot be applied.
     */
    @Inject(
            method = "m_7203_(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/InteractionHand;)Lnet/minecraft/world/InteractionResultHolder;",
            at = @At("HEAD"),
            cancellable = true,
            remap = false,
            require = 1
    )
    private void teldazo$fixCreateDeployerEmptyBucketPickup(Level worldIn,
                                                             Player playerIn,
                                                             InteractionHand handIn,
                                                             CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        if (this.f_40687_ != Fluids.f_76191_) {
            return;
        }
        if (!TELDAZO_CREATE_ITEM_USE_WORLD.equals(worldIn.getClass().getName())) {
            return;
        }

        ItemStack itemstack = playerIn.m_21120_(handIn);
        BlockHitResult blockhitresult = teldazo$bucketRayTrace(worldIn, playerIn, ClipContext.Fluid.SOURCE_ONLY);
        // A non-null Forge result is returned as is, before the hit type, permissions or pickup
        // are looked at.
        InteractionResultHolder<ItemStack> ret = ForgeEventFactory.onBucketUse(playerIn, worldIn, itemstack, blockhitresult);
        if (ret != null) {
            cir.setReturnValue(ret);
            return;
        }

        // A MISS and any other non-BLOCK hit both hand back the unchanged stack via m_19098_; only
        // a BLOCK hit continues.
        if (blockhitresult.m_6662_() == HitResult.Type.MISS) {
            cir.setReturnValue(InteractionResultHolder.m_19098_(itemstack));
            return;
        }
        if (blockhitresult.m_6662_() != HitResult.Type.BLOCK) {
            cir.setReturnValue(InteractionResultHolder.m_19098_(itemstack));
            return;
        }

        BlockPos blockpos = blockhitresult.m_82425_();
        Direction direction = blockhitresult.m_82434_();
        BlockPos adjacentPos = blockpos.m_121945_(direction);
        // Both the hit block and its neighbour on the hit face must pass; otherwise the level is
        // left untouched and no Bukkit event fires.
        if (!worldIn.m_7966_(playerIn, blockpos) || !playerIn.m_36204_(adjacentPos, direction, itemstack)) {
            cir.setReturnValue(InteractionResultHolder.m_19100_(itemstack));
            return;
        }

        BlockState blockstate = worldIn.m_8055_(blockpos);
        if (blockstate.m_60734_() instanceof BucketPickup pickup) {
            // Dry run against a dummy level to learn the filled item before firing the Bukkit event
            ItemStack itemToFill = pickup.m_142598_(DummyGeneratorAccess.INSTANCE, blockpos, blockstate);
            if (itemToFill.m_41619_()) {
                cir.setReturnValue(InteractionResultHolder.m_19100_(itemstack));
                return;
            }

            ServerLevel serverWorld;
            try {
                // The event's ServerLevel comes from the player's Bukkit world rather than
                // worldIn; if the cast or lookup throws anything, the use ends with m_19100_ and
                // no event.
                serverWorld = ((CraftWorld) playerIn.getBukkitEntity().getWorld()).getHandle();
            } catch (Throwable ignored) {
                cir.setReturnValue(InteractionResultHolder.m_19100_(itemstack));
                return;
            }

            PlayerBucketFillEvent event = CraftEventFactory.callPlayerBucketFillEvent(serverWorld,
                    playerIn,
                    blockpos,
                    blockpos,
                    direction,
                    itemstack,
                    itemToFill.m_41720_(),
                    handIn);

            if (event.isCancelled()) {
                cir.setReturnValue(InteractionResultHolder.m_19100_(itemstack));
                return;
            }

            // The real pickup on worldIn runs only after the event was not cancelled, and its
            // result is checked again instead of relying on the dry run.
            itemToFill = pickup.m_142598_(worldIn, blockpos, blockstate);
            if (itemToFill.m_41619_()) {
                cir.setReturnValue(InteractionResultHolder.m_19100_(itemstack));
                return;
            }

            pickup.getPickupSound(blockstate).ifPresent((sound) ->
                    playerIn.m_5496_(sound, 1.0F, 1.0F));

            // The stack exchanged into the hand is the event's item copied back, so a plugin that
            // replaced the event item decides the result, not the real pickup's return.
            ItemStack result = ItemUtils.m_41813_(itemstack, playerIn, CraftItemStack.asNMSCopy(event.getItemStack()));
            cir.setReturnValue(InteractionResultHolder.m_19092_(result, worldIn.m_5776_()));
        } else {
            cir.setReturnValue(InteractionResultHolder.m_19100_(itemstack));
        }
    }

    /**
     * Derives a look vector from xRot and yRot and clips from the eye to 5 blocks along it, using
     * block outlines and fluidMode. With xRot 0 and yRot 0: yCos = -1, ySin ≈ 0, horizontal = -1
     * and xSin = 0, so the end point is 5 blocks toward +Z. With xRot 90, horizontal = 0 and xSin
     * = -1, so it ends 5 blocks straight below.
     */
    private static BlockHitResult teldazo$bucketRayTrace(Level worldIn, Player player, ClipContext.Fluid fluidMode) {
        float xRot = player.m_146909_();
        float yRot = player.m_146908_();
        var eyePosition = player.m_146892_();
        float yCos = Mth.m_14089_(-yRot * ((float) Math.PI / 180F) - (float) Math.PI);
        float ySin = Mth.m_14031_(-yRot * ((float) Math.PI / 180F) - (float) Math.PI);
        float horizontal = -Mth.m_14089_(-xRot * ((float) Math.PI / 180F));
        float xSin = Mth.m_14031_(-xRot * ((float) Math.PI / 180F));
        float lookX = ySin * horizontal;
        float lookZ = yCos * horizontal;
        var reachEnd = eyePosition.m_82520_(lookX * 5.0D, xSin * 5.0D, lookZ * 5.0D);
        return worldIn.m_45547_(new ClipContext(eyePosition, reachEnd, ClipContext.Block.OUTLINE, fluidMode, player));
    }
}
