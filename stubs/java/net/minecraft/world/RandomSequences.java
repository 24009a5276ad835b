// Stand-in for Minecraft 1.20.1's RandomSequences: only the type.
package net.minecraft.world;

public class RandomSequences {
}
