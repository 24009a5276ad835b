// Stand-in for Embeddium's ChunkBuilderMeshingTask: meshes one section, asking each block's model for its model data.
package me.jellysquid.mods.sodium.client.render.chunk.compile.tasks;

import me.jellysquid.mods.sodium.client.render.chunk.RenderSection;
import me.jellysquid.mods.sodium.client.render.chunk.compile.ChunkBuildContext;
import me.jellysquid.mods.sodium.client.render.chunk.compile.ChunkBuildOutput;
import me.jellysquid.mods.sodium.client.render.chunk.data.BuiltSectionInfo;
import me.jellysquid.mods.sodium.client.util.task.CancellationToken;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class ChunkBuilderMeshingTask extends ChunkBuilderTask<ChunkBuildOutput> {
    private final RenderSection render;
    private final BlockAndTintGetter slice;

    public ChunkBuilderMeshingTask(RenderSection render, BlockAndTintGetter slice) {
        this.render = render;
        this.slice = slice;
    }

    @Override
    public ChunkBuildOutput execute(ChunkBuildContext context, CancellationToken cancellationToken) {
        BuiltSectionInfo info = new BuiltSectionInfo();
        int ox = render.getChunkX() << 4, oy = render.getChunkY() << 4, oz = render.getChunkZ() << 4;
        for (int y = 0; y < 16; y++) {
            if (cancellationToken.isCancelled()) return null;
            for (int z = 0; z < 16; z++) {
                for (int x = 0; x < 16; x++) {
                    BlockPos pos = new BlockPos(ox + x, oy + y, oz + z);
                    BlockState state = slice.m_8055_(pos);
                    BakedModel model = context.models.get(state);
                    // The model data picks the quads the block is meshed with.
                    if (model != null) model.getModelData(slice, pos, state, ModelData.EMPTY);
                }
            }
        }
        // The info stays empty in this stub because nothing is meshed; Embeddium fills it with the
        // section's flags, visibility data and block entities, and its output also carries the
        // meshes.
        return new ChunkBuildOutput(render, info);
    }
}
