/*
 * Checks that a level keyed ae2:spatial_storage gets its own storage folder and its own type key,
 * apart from the main world. Each test builds storage access for a world folder named world under
 * the JUnit temp directory. The first test compares the paths m_197394_ yields for two dimensions.
 * The second constructs a ServerLevel around a fresh DelegateWorldInfo and reads back the type key
 * that the constructor left on it.
 */
package com.teldazo.tweaks.mixin.ae2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelStorageSource;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.kettingpowered.ketting.utils.DelegateWorldInfo;

class SpatialStorageTest {
    private static final ResourceKey<Level> SPATIAL = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("ae2:spatial_storage"));
    /**
     * The nether is the control case: unlike spatial storage, its type key is expected to stay
     * overworld.
     */
    private static final ResourceKey<Level> NETHER = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"));

    /**
     * JUnit gives each test a fresh directory, so every mainWorld call starts from empty storage.
     */
    @TempDir
    Path dir;

    private LevelStorageSource.LevelStorageAccess mainWorld() {
        return new LevelStorageSource(dir).createAccess("world", ResourceKey.m_135785_(Registries.f_256862_, new ResourceLocation("overworld")));
    }

    @Test
    void spatialStorageGetsItsOwnFolder() {
        assertEquals(dir.resolve("world/dimensions/ae2/spatial_storage"), mainWorld().m_197394_(SPATIAL));
        // The level keyed Level.f_46428_ maps to the world folder itself, with no dimensions
        // subfolder.
        assertEquals(dir.resolve("world"), mainWorld().m_197394_(Level.f_46428_));
    }

    @Test
    void spatialStorageGetsItsOwnBukkitTypeKey() {
        assertEquals(new ResourceLocation("ae2:spatial_storage"), bukkitTypeKey(SPATIAL));
        assertEquals(new ResourceLocation("overworld"), bukkitTypeKey(NETHER));
    }

    private ResourceLocation bukkitTypeKey(ResourceKey<Level> dimension) {
        DelegateWorldInfo info = new DelegateWorldInfo();
        // The level object is dropped; only the constructor's effect on info is read.
        // Runnable::run as executor runs any handed-off task inline.
        new ServerLevel(null, Runnable::run, mainWorld(), info, dimension, null, null, false, 0L, List.of(), false, null);
        return info.getTypeKey().m_135782_();
    }
}
