// Stand-in for Ketting's DelegateWorldInfo: a level's data as Bukkit sees it, with its dimension type key.
package org.kettingpowered.ketting.utils;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.storage.ServerLevelData;

public class DelegateWorldInfo implements ServerLevelData {
    private ResourceKey<LevelStem> typeKey;

    public void setTypeKey(ResourceKey<LevelStem> typeKey) {
        this.typeKey = typeKey;
    }

    public ResourceKey<LevelStem> getTypeKey() {
        return typeKey;
    }
}
