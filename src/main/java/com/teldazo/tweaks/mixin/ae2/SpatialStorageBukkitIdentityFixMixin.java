/*
 * Intercepts Ketting's call to DelegateWorldInfo.setTypeKey inside the ServerLevel constructor.
 * For the ae2:spatial_storage level, the call receives a type key built from the level's own id
 * instead of the key passed in. Every other level receives the original key unchanged. Because
 * require = 0, the game still starts if the call site is not found.
 */
package com.teldazo.tweaks.mixin.ae2;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.dimension.LevelStem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(ServerLevel.class)
public abstract class SpatialStorageBukkitIdentityFixMixin {

    private static final String TELDAZO_TWEAKS_AE2_SPATIAL_STORAGE = "ae2:spatial_storage";
    private static final AtomicBoolean TELDAZO_TWEAKS_LOGGED = new AtomicBoolean(false);

    @Redirect(
        method = "<init>(Lnet/minecraft/server/MinecraftServer;Ljava/util/concurrent/Executor;"
            + "Lnet/minecraft/world/level/storage/LevelStorageSource$LevelStorageAccess;"
            + "Lnet/minecraft/world/level/storage/ServerLevelData;"
            + "Lnet/minecraft/resources/ResourceKey;Lnet/minecraft/world/level/dimension/LevelStem;"
            + "Lnet/minecraft/server/level/progress/ChunkProgressListener;ZJLjava/util/List;ZLnet/minecraft/world/RandomSequences;)V",
        at = @At(
            value = "INVOKE",
            target = "Lorg/kettingpowered/ketting/utils/DelegateWorldInfo;"
                + "setTypeKey(Lnet/minecraft/resources/ResourceKey;)V",
            remap = false
        ),
        remap = false,
        require = 0
    )
    private void teldazoTweaks$correctAe2SpatialBukkitTypeKey(
        @Coerce Object target,
        ResourceKey<LevelStem> key
    ) {
        ResourceKey<LevelStem> typeKey = key;
        // The level id is compared in its string form, so only the exact text ae2:spatial_storage
        // triggers the substitution.
        ResourceLocation levelId = ((ServerLevel) (Object) this).m_46472_().m_135782_();

        if (TELDAZO_TWEAKS_AE2_SPATIAL_STORAGE.equals(levelId.toString())) {
            // For that level, the key is rebuilt in the registry named here with the level id as
            // its location, so ae2:spatial_storage replaces whatever key the constructor passed.
            typeKey = ResourceKey.m_135785_(Registries.f_256862_, levelId);
        }

        try {
            // The target is typed as Object through @Coerce, so setTypeKey is called by
            // reflection. A missing method silently skips the call, while an access or invocation
            // error aborts level construction.
            target.getClass().getMethod("setTypeKey", ResourceKey.class).invoke(target, typeKey);
        } catch (NoSuchMethodException ignored) {
            return;
        } catch (IllegalAccessException | InvocationTargetException exception) {
            throw new RuntimeException(
                "TeldazoTweaks could not assign the AE2 Spatial Storage Bukkit type key",
                exception
            );
        }

        // Reference inequality shows that a substitution happened, and compareAndSet lets only the
        // first one be logged.
        if (typeKey != key && TELDAZO_TWEAKS_LOGGED.compareAndSet(false, true)) {
            System.out.println(
                "[TeldazoTweaks] Corrected Ketting Bukkit type key for AE2 Spatial Storage to "
                    + TELDAZO_TWEAKS_AE2_SPATIAL_STORAGE
                    + "; Overworld Bukkit identity is preserved."
            );
        }
    }
}
