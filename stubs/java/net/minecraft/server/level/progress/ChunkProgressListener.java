// Stand-in for Minecraft 1.20.1's ChunkProgressListener: only the type.
package net.minecraft.server.level.progress;

public interface ChunkProgressListener {
}
