/*
 * For the ae2:spatial_storage level key, replaces the storage path at the head of the target
 * method. The new path is computed by a static DimensionType helper from the key and the shadowed
 * directory object. Every other key runs the original method. Because require = 1, the mixin fails
 * if the target method is not found.
 */
package com.teldazo.tweaks.mixin.ae2;

import com.mojang.logging.LogUtils;

import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.LevelStorageSource;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = LevelStorageSource.LevelStorageAccess.class, remap = false)
public abstract class SpatialStoragePathFixMixin {

    private static final Logger TELDAZO_TWEAKS_LOGGER = LogUtils.getLogger();
    private static final AtomicBoolean TELDAZO_TWEAKS_LOGGED = new AtomicBoolean(false);
    private static final String TELDAZO_TWEAKS_AE2_SPATIAL_STORAGE = "ae2:spatial_storage";

    /**
     * This shadowed directory object supplies the second argument passed to the path helper below.
     */
    @Shadow(remap = false)
    @Final
    public LevelStorageSource.LevelDirectory f_230867_;

    @Inject(
        method = "m_197394_",
        at = @At("HEAD"),
        cancellable = true,
        remap = false,
        require = 1
    )
    private void teldazoTweaks$fixAe2SpatialStoragePath(
        ResourceKey<Level> levelKey,
        CallbackInfoReturnable<Path> cir
    ) {
        if (!TELDAZO_TWEAKS_AE2_SPATIAL_STORAGE.equals(levelKey.m_135782_().toString())) {
            return;
        }

        Path path = DimensionType.m_196975_(levelKey, f_230867_.f_230850_());
        // Setting the return value cancels the original method, so its own path computation never
        // runs for this key.
        cir.setReturnValue(path);

        // Only the first correction is logged, even when several threads reach this point.
        if (TELDAZO_TWEAKS_LOGGED.compareAndSet(false, true)) {
            TELDAZO_TWEAKS_LOGGER.warn(
                "[TeldazoTweaks] Corrected AE2 Spatial Storage path to {} to prevent Overworld region aliasing.",
                path
            );
        }
    }
}
