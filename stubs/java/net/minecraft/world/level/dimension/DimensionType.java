// Stand-in for Minecraft 1.20.1's DimensionType (runtime names): only the storage-folder rule the mod calls.
package net.minecraft.world.level.dimension;

import java.nio.file.Path;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public final class DimensionType {
    private DimensionType() {
    }

    public static Path m_196975_(ResourceKey<Level> key, Path levelPath) {
        if (key == Level.f_46428_) return levelPath;
        ResourceLocation id = key.m_135782_();
        return levelPath.resolve("dimensions").resolve(id.m_135827_()).resolve(id.m_135815_());
    }
}
