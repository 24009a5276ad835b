// Stand-in for Embeddium's ChunkBuildOutput: a section build's result.
package me.jellysquid.mods.sodium.client.render.chunk.compile;

import me.jellysquid.mods.sodium.client.render.chunk.RenderSection;
import me.jellysquid.mods.sodium.client.render.chunk.data.BuiltSectionInfo;

public class ChunkBuildOutput {
    public final RenderSection render;
    /**
     * Embeddium's output also carries meshes and build time.
     */
    public final BuiltSectionInfo info;

    public ChunkBuildOutput(RenderSection render, BuiltSectionInfo info) {
        this.render = render;
        this.info = info;
    }
}
