// Stand-in for Brute Force Culling Revived's Config: the two settings the mod reads.
package misanthropy.brute_force_culling_revived.api;

public class Config {
    public static boolean cullChunk = true;
    public static boolean asyncChunkRebuild;

    public static boolean shouldCullChunk() {
        return cullChunk;
    }

    public static boolean getAsyncChunkRebuild() {
        return asyncChunkRebuild;
    }
}
