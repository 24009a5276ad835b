// Stand-in for Minecraft 1.20.1's LevelStem: only the type (a dimension's type and generator).
package net.minecraft.world.level.dimension;

public final class LevelStem {
}
