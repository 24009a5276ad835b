// Stand-in for Embeddium's Frustum: tests a box given relative to the camera.
package me.jellysquid.mods.sodium.client.render.viewport.frustum;

public interface Frustum {
    boolean testAab(float minX, float minY, float minZ, float maxX, float maxY, float maxZ);
}
