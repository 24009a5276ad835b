// Stand-in for Embeddium's OcclusionCuller (pass-mask layout): finds the sections to draw and each one's pass mask.
package me.jellysquid.mods.sodium.client.render.chunk.occlusion;

import java.util.List;

import me.jellysquid.mods.sodium.client.render.chunk.RenderSection;
import me.jellysquid.mods.sodium.client.render.viewport.CameraTransform;
import me.jellysquid.mods.sodium.client.render.viewport.Viewport;
import me.jellysquid.mods.sodium.client.render.viewport.frustum.Frustum;

public class OcclusionCuller {
    private final List<RenderSection> sections;

    public OcclusionCuller(List<RenderSection> sections) {
        this.sections = sections;
    }

    public void findVisible(Visitor visitor, Viewport viewport, float searchDistance, boolean useOcclusionCulling, int frame) {
        // Visits each section within the search distance in this stub, ignoring
        // useOcclusionCulling, frame and the frustum; Embeddium walks the section graph outward
        // from the camera, skipping occluded and off-frustum sections.
        for (RenderSection section : sections) {
            if (distance(viewport.getTransform(), section) <= searchDistance) visitor.visit(section, true);
        }
    }

    // Bit i is set when pass i, not yet handled, sees the section within its fog distance.
    public static int computePassVisibility(Viewport viewport, CameraTransform transform, RenderSection section,
            Frustum[] frustums, float[] fogDistances, boolean[] handledSections) {
        float x = (float) ((section.getChunkX() << 4) - transform.x);
        float y = (float) ((section.getChunkY() << 4) - transform.y);
        float z = (float) ((section.getChunkZ() << 4) - transform.z);
        int mask = 0;
        for (int pass = 0; pass < frustums.length; pass++) {
            if (!handledSections[pass] && distance(transform, section) <= fogDistances[pass]
                    && frustums[pass].testAab(x, y, z, x + 16, y + 16, z + 16)) mask |= 1 << pass;
        }
        return mask;
    }

    private static double distance(CameraTransform t, RenderSection s) {
        return Math.sqrt(Math.pow((s.getChunkX() << 4) + 8 - t.x, 2) + Math.pow((s.getChunkY() << 4) + 8 - t.y, 2)
                + Math.pow((s.getChunkZ() << 4) + 8 - t.z, 2));
    }

    public interface Visitor {
        void visit(RenderSection section, boolean visible);
    }
}
