// Stand-in for Embeddium's ChunkBuilderTask: a job run by a chunk build worker.
package me.jellysquid.mods.sodium.client.render.chunk.compile.tasks;

import me.jellysquid.mods.sodium.client.render.chunk.compile.ChunkBuildContext;
import me.jellysquid.mods.sodium.client.util.task.CancellationToken;

public abstract class ChunkBuilderTask<OUTPUT> {
    public abstract OUTPUT execute(ChunkBuildContext context, CancellationToken cancellationToken);
}
