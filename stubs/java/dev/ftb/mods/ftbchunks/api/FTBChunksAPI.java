// Stand-in for FTB Chunks' API entry point: api() hands out the claimed-chunk manager.
package dev.ftb.mods.ftbchunks.api;

public class FTBChunksAPI {
    private static final FTBChunksAPI API = new FTBChunksAPI();
    private final ClaimedChunkManager manager = new ClaimedChunkManager();

    public static FTBChunksAPI api() {
        return API;
    }

    public ClaimedChunkManager getManager() {
        return manager;
    }
}
