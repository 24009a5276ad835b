/*
 * Keeps copies of both item handlers' serialized NBT on the block entity and uses them as a
 * fallback in saveNetwork. Snapshots are taken at the head of m_7651_, invalidateCaps and
 * saveNetwork, the last only while a handler is present. saveNetwork then writes a snapshot into
 * the tag for each handler that is absent and whose key the tag lacks. The tick hook works on its
 * own: when miningTime is positive but currentInputType is null, it refills currentInputType and
 * rollsPerOperation from slot 0 of the input handler. Static flags make each of the two log
 * messages fire at most once.
 */
package com.teldazo.tweaks.mixin.occultism;

import com.mojang.logging.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Preserves Occultism Dimensional Mineshaft inventories through late saves.
 *
 * Inventories are snapshotted before removal and capability invalidation, and
 * written back into {@code saveNetwork} when the handlers are no longer
 * present. On tick, an in-progress mining state without an input type is
 * restored from the input slot.
 */
@Pseudo
@Mixin(targets = "com.klikli_dev.occultism.common.blockentity.DimensionalMineshaftBlockEntity", remap = false)
public abstract class DimensionalMineshaftPersistenceFixMixin {
    @Unique private static final Logger TELDAZO_TWEAKS_LOGGER = LogUtils.getLogger();
    /**
     * Static, so the message is logged once for all mineshafts, not once per block entity.
     */
    @Unique private static final AtomicBoolean TELDAZO_TWEAKS_LOGGED_NBT_FALLBACK = new AtomicBoolean(false);
    @Unique private static final AtomicBoolean TELDAZO_TWEAKS_LOGGED_PROGRESS_RESTORE = new AtomicBoolean(false);

    /**
     * Keys checked and filled in pTag by the saveNetwork hook.
     */
    @Unique private static final String TELDAZO_TWEAKS_INPUT_TAG = "inputHandler";
    @Unique private static final String TELDAZO_TWEAKS_OUTPUT_TAG = "outputHandler";
    /**
     * Read from the input stack's own tag when the tick hook restores state.
     */
    @Unique private static final String TELDAZO_TWEAKS_ROLLS_TAG = "rollsPerOperation";
    /**
     * Fallback when the input stack has no tag or a stored value of zero or below.
     */
    @Unique private static final int TELDAZO_TWEAKS_DEFAULT_ROLLS = 1;

    @Shadow(remap = false) public LazyOptional<ItemStackHandler> inputHandler;
    @Shadow(remap = false) public LazyOptional<ItemStackHandler> outputHandler;
    @Shadow(remap = false) public int miningTime;
    @Shadow(remap = false) public int rollsPerOperation;
    @Shadow(remap = false) protected Item currentInputType;

    /**
     * Latest captured copies. Each is null until a capture runs while its handler is present, and
     * none is ever cleared afterwards.
     */
    @Unique private CompoundTag teldazoTweaks$inputSnapshot;
    @Unique private CompoundTag teldazoTweaks$outputSnapshot;

    /**
     * Captures before the original m_7651_ body runs.
     */
    @Inject(method = "m_7651_()V", at = @At("HEAD"), require = 1, remap = false)
    private void teldazoTweaks$captureBeforeSetRemoved(CallbackInfo ci) {
        teldazoTweaks$captureInventorySnapshot();
    }

    /**
     * Captures before the original invalidateCaps body runs.
     */
    @Inject(method = "invalidateCaps()V", at = @At("HEAD"), require = 1, remap = false)
    private void teldazoTweaks$captureBeforeCapabilityInvalidation(CallbackInfo ci) {
        teldazoTweaks$captureInventorySnapshot();
    }

    @Inject(
            method = "saveNetwork(Lnet/minecraft/nbt/CompoundTag;)Lnet/minecraft/nbt/CompoundTag;",
            at = @At("HEAD"),
            require = 1,
            remap = false
    )
    private void teldazoTweaks$preserveInventoryDuringLateSave(CompoundTag pTag,
                                                                CallbackInfoReturnable<CompoundTag> cir) {
        // Presence is read once, so the capture and both fallback decisions below see the same
        // state.
        boolean inputPresent = inputHandler.isPresent();
        boolean outputPresent = outputHandler.isPresent();
        // Refreshes the snapshots from whichever handlers are still present. A later save with
        // both absent then falls back to the newest captured state.
        if (inputPresent || outputPresent) {
            teldazoTweaks$captureInventorySnapshot();
        }

        boolean inserted = false;
        // The snapshot only fills a gap. A present handler or a key already in pTag takes
        // priority. For example, if invalidateCaps captured both handlers and saveNetwork later
        // runs with both absent and an empty pTag, both keys are filled and inserted becomes true.
        if (!inputPresent && !pTag.m_128441_(TELDAZO_TWEAKS_INPUT_TAG) && teldazoTweaks$inputSnapshot != null) {
            pTag.m_128365_(TELDAZO_TWEAKS_INPUT_TAG, teldazoTweaks$inputSnapshot.m_6426_());
            inserted = true;
        }
        // The same rule applies independently to the output handler, so one key can be filled
        // while the other is left alone.
        if (!outputPresent && !pTag.m_128441_(TELDAZO_TWEAKS_OUTPUT_TAG) && teldazoTweaks$outputSnapshot != null) {
            pTag.m_128365_(TELDAZO_TWEAKS_OUTPUT_TAG, teldazoTweaks$outputSnapshot.m_6426_());
            inserted = true;
        }

        // compareAndSet flips the static flag only once, so just the first fallback across all
        // instances is logged.
        if (inserted && TELDAZO_TWEAKS_LOGGED_NBT_FALLBACK.compareAndSet(false, true)) {
            TELDAZO_TWEAKS_LOGGER.info("Preserved an Occultism Dimensional Mineshaft inventory during late chunk serialization.");
        }
    }

    @Inject(method = "tick()V", at = @At("HEAD"), require = 1, remap = false)
    private void teldazoTweaks$restoreMiningRuntimeState(CallbackInfo ci) {
        // For example, miningTime 40 with a null currentInputType carries on. miningTime 0, or a
        // type that is already set, returns at once.
        if (miningTime <= 0 || currentInputType != null) return;

        inputHandler.ifPresent(handler -> {
            ItemStack input = handler.getStackInSlot(0);
            // An empty slot leaves the state untouched, so the check repeats every tick until an
            // item appears or miningTime is no longer positive.
            if (input.m_41619_()) return;

            currentInputType = input.m_41720_();
            // The roll count comes from the input stack's own tag rather than from any earlier
            // value.
            rollsPerOperation = teldazoTweaks$readRollsPerOperation(input);
            if (TELDAZO_TWEAKS_LOGGED_PROGRESS_RESTORE.compareAndSet(false, true)) {
                TELDAZO_TWEAKS_LOGGER.info("Restored Occultism Dimensional Mineshaft mining state after chunk load.");
            }
        });
    }

    @Unique
    private void teldazoTweaks$captureInventorySnapshot() {
        // Each handler is captured only while it is present. An absent handler keeps its previous
        // snapshot.
        inputHandler.ifPresent(handler -> {
            teldazoTweaks$inputSnapshot = handler.serializeNBT().m_6426_();
        });
        outputHandler.ifPresent(handler -> {
            teldazoTweaks$outputSnapshot = handler.serializeNBT().m_6426_();
        });
    }

    @Unique
    private static int teldazoTweaks$readRollsPerOperation(ItemStack input) {
        // With no tag at all, the default is returned without reading any key.
        CompoundTag tag = input.m_41783_();
        if (tag == null) return TELDAZO_TWEAKS_DEFAULT_ROLLS;

        int rolls = tag.m_128451_(TELDAZO_TWEAKS_ROLLS_TAG);
        // For example, a stored 3 gives 3, while 0 or -2 gives TELDAZO_TWEAKS_DEFAULT_ROLLS, which
        // is 1.
        return rolls > 0 ? rolls : TELDAZO_TWEAKS_DEFAULT_ROLLS;
    }
}
