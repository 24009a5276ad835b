// Stand-in for Embeddium's ChunkBuildContext: a build worker's block-model lookup.
package me.jellysquid.mods.sodium.client.render.chunk.compile;

import java.util.Map;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

public class ChunkBuildContext {
    public final Map<BlockState, BakedModel> models;

    public ChunkBuildContext(Map<BlockState, BakedModel> models) {
        this.models = models;
    }
}
