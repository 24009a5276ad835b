// Stand-in for Embeddium's RenderSection: a 16^3 section and its built info (BFC's mixin makes it an IRenderSectionVisibility).
package me.jellysquid.mods.sodium.client.render.chunk;

import me.jellysquid.mods.sodium.client.render.chunk.data.BuiltSectionInfo;
import misanthropy.brute_force_culling_revived.api.impl.IRenderSectionVisibility;

public class RenderSection implements IRenderSectionVisibility {
    private final int chunkX, chunkY, chunkZ;
    private BuiltSectionInfo info;

    public RenderSection(int chunkX, int chunkY, int chunkZ) {
        this.chunkX = chunkX;
        this.chunkY = chunkY;
        this.chunkZ = chunkZ;
    }

    public int getChunkX() {
        return chunkX;
    }

    public int getChunkY() {
        return chunkY;
    }

    public int getChunkZ() {
        return chunkZ;
    }

    public void setInfo(BuiltSectionInfo info) {
        // Only stores it here; Embeddium copies its flags, visibility data and block entities.
        this.info = info;
    }
}
