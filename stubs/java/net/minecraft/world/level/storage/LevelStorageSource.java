// Stand-in for Minecraft 1.20.1's LevelStorageSource as Ketting (CraftBukkit) patches it (runtime names): world folders.
package net.minecraft.world.level.storage;

import java.nio.file.Path;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;

public class LevelStorageSource {
    private final Path f_78194_;

    public LevelStorageSource(Path baseDir) {
        this.f_78194_ = baseDir;
    }

    public LevelStorageAccess createAccess(String levelId, ResourceKey<LevelStem> dimensionType) {
        return new LevelStorageAccess(levelId, dimensionType);
    }

    public record LevelDirectory(Path f_230850_) {
    }

    public class LevelStorageAccess {
        public final LevelDirectory f_230867_;
        public final ResourceKey<LevelStem> dimensionType;

        LevelStorageAccess(String levelId, ResourceKey<LevelStem> dimensionType) {
            this.f_230867_ = new LevelDirectory(f_78194_.resolve(levelId));
            this.dimensionType = dimensionType;
        }

        public Path m_197394_(ResourceKey<Level> levelKey) {
            // CraftBukkit: the folder follows the dimension type this access was opened for, not the level asked.
            return DimensionType.m_196975_(ResourceKey.m_135785_(Registries.f_256858_, dimensionType.m_135782_()), f_230867_.f_230850_());
        }
    }
}
