// Stand-in for Embeddium's BuiltSectionInfo: what a section build produced (nothing the mod reads).
package me.jellysquid.mods.sodium.client.render.chunk.data;

public class BuiltSectionInfo {
}
