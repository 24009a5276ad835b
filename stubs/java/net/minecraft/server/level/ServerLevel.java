// Stand-in for Minecraft 1.20.1's ServerLevel as Ketting builds it (runtime names): only the members the mod calls.
package net.minecraft.server.level;

import java.util.List;
import java.util.concurrent.Executor;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.progress.ChunkProgressListener;
import net.minecraft.world.RandomSequences;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.ServerLevelData;
import org.kettingpowered.ketting.utils.DelegateWorldInfo;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer f_8548_;

    public ServerLevel(MinecraftServer server, Executor dispatcher, LevelStorageSource.LevelStorageAccess access,
            ServerLevelData levelData, ResourceKey<Level> dimension, LevelStem stem, ChunkProgressListener progress,
            boolean debug, long seed, List<?> spawners, boolean tickTime, RandomSequences randomSequences) {
        // Apart from these few, the arguments are ignored in this stub; Minecraft builds the chunk
        // source, entity storage and more from them.
        super(dimension);
        this.f_8548_ = server;
        if (levelData instanceof DelegateWorldInfo worldInfo) {
            worldInfo.setTypeKey(access.dimensionType);
        }
    }

    public MinecraftServer m_7654_() {
        return f_8548_;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }
}
