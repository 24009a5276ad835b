// Stand-in for Embeddium's RenderSectionManager: sections, their rebuilds (run in place of the worker threads) and uploads.
package me.jellysquid.mods.sodium.client.render.chunk;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import me.jellysquid.mods.sodium.client.render.chunk.compile.ChunkBuildContext;
import me.jellysquid.mods.sodium.client.render.chunk.compile.ChunkBuildOutput;
import me.jellysquid.mods.sodium.client.render.chunk.compile.tasks.ChunkBuilderMeshingTask;
import me.jellysquid.mods.sodium.client.render.chunk.compile.tasks.ChunkBuilderTask;
import me.jellysquid.mods.sodium.client.render.chunk.data.BuiltSectionInfo;
import net.minecraft.world.level.Level;

public class RenderSectionManager {
    // The game reaches the manager through SodiumWorldRenderer.instance().
    private static RenderSectionManager instance;
    private final Level world;
    private final ChunkBuildContext context;
    private final List<RenderSection> sections = new ArrayList<>();
    private final Set<RenderSection> rebuildQueue = new LinkedHashSet<>();
    private final List<ChunkBuildOutput> results = new ArrayList<>();

    public RenderSectionManager(Level world, ChunkBuildContext context) {
        this.world = world;
        this.context = context;
        instance = this;
    }

    public static RenderSectionManager instance() {
        return instance;
    }

    public RenderSection onSectionAdded(int x, int y, int z) {
        RenderSection section = new RenderSection(x, y, z);
        sections.add(section);
        return section;
    }

    /**
     * The important flag is ignored in this stub; Embeddium uses it to choose an important rebuild
     * over a deferred one.
     */
    public void scheduleRebuild(int x, int y, int z, boolean important) {
        for (RenderSection s : sections) {
            if (s.getChunkX() == x && s.getChunkY() == y && s.getChunkZ() == z) rebuildQueue.add(s);
        }
    }

    public void updateChunks() {
        for (RenderSection section : rebuildQueue) {
            ChunkBuilderTask<ChunkBuildOutput> task = new ChunkBuilderMeshingTask(section, world);
            ChunkBuildOutput output = task.execute(context, () -> false);
            if (output != null) results.add(output);
        }
        rebuildQueue.clear();
    }

    public void uploadChunks() {
        // Only the built info reaches each section here; Embeddium also uploads the built meshes
        // to GPU buffers.
        for (ChunkBuildOutput output : results) updateSectionInfo(output.render, output.info);
        results.clear();
    }

    private void updateSectionInfo(RenderSection render, BuiltSectionInfo info) {
        render.setInfo(info);
    }

    public void destroy() {
        sections.clear();
        rebuildQueue.clear();
        results.clear();
    }
}
