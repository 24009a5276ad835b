// Stand-in for Embeddium's Viewport: where the camera looks from.
package me.jellysquid.mods.sodium.client.render.viewport;

public class Viewport {
    private final CameraTransform transform;

    public Viewport(CameraTransform transform) {
        this.transform = transform;
    }

    public CameraTransform getTransform() {
        return transform;
    }
}
