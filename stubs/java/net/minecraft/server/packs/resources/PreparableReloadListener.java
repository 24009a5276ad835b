// Stand-in for Minecraft 1.20.1's PreparableReloadListener: a resource reload listener (no members are called).
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
}
