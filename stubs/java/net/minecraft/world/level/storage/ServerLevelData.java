// Stand-in for Minecraft 1.20.1's ServerLevelData: only the type (a server level's saved data).
package net.minecraft.world.level.storage;

public interface ServerLevelData {
}
