/*
 * Exercises the culling hooks on CullingStateManager's block-entity skip check and on Sodium's
 * OcclusionCuller. CullingStateManager holds static state (view, OCCLUDED and the chunk counters),
 * which these steps set and then read in order. The first test fixes the view box and varies only
 * a chest's bounds. The second marks one section as occluded and checks the pass bits, the
 * counters, and whether findVisible searches, depending on the calling thread and
 * Config.asyncChunkRebuild. The third asks the single registered MixinCanceller which class names
 * it drops.
 */
package com.teldazo.tweaks.mixin.bfc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.bawnorton.mixinsquared.api.MixinCanceller;
import com.bawnorton.mixinsquared.canceller.MixinCancellerRegistrar;
import com.mojang.blaze3d.systems.RenderSystem;
import me.jellysquid.mods.sodium.client.render.chunk.RenderSection;
import me.jellysquid.mods.sodium.client.render.chunk.occlusion.OcclusionCuller;
import me.jellysquid.mods.sodium.client.render.viewport.CameraTransform;
import me.jellysquid.mods.sodium.client.render.viewport.Viewport;
import me.jellysquid.mods.sodium.client.render.viewport.frustum.Frustum;
import misanthropy.brute_force_culling_revived.api.Config;
import misanthropy.brute_force_culling_revived.api.CullingStateManager;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import standin.host.Host;

class BfcCompatTest {
    @Test
    void tallOrBrokenBoundsAreNeverSkipped() {
        // The view box spans 100 to 110 on every axis, so every chest box below lies wholly
        // outside it.
        CullingStateManager.view = new AABB(100, 100, 100, 110, 110, 110);
        ChestBlockEntity chest = new ChestBlockEntity(new BlockPos(0, 0, 0), null);
        // A one-block box outside the view may be skipped.
        assertTrue(CullingStateManager.shouldSkipBlockEntity(chest, new AABB(0, 0, 0, 1, 1, 1), null));
        // Raising the top to y 2 is enough to keep the chest drawn, even though the box is still
        // outside the view.
        assertFalse(CullingStateManager.shouldSkipBlockEntity(chest, new AABB(0, 0, 0, 1, 2, 1), null));
        // A NaN coordinate must likewise keep the chest drawn instead of being skipped.
        assertFalse(CullingStateManager.shouldSkipBlockEntity(chest, new AABB(0, Double.NaN, 0, 1, 1, 1), null));
        assertTrue(Host.errors().isEmpty(), Host.errors()::toString);
    }

    @Test
    void hiddenSectionsLoseTheMainPassAndAsyncRebuildSkipsTheSearch() {
        RenderSection hidden = new RenderSection(0, 0, 0), shown = new RenderSection(1, 0, 0);
        // Only hidden joins OCCLUDED; shown, at section x 1, stays out, so that membership is all
        // that tells the two sections apart.
        CullingStateManager.OCCLUDED.add(hidden);
        CameraTransform camera = new CameraTransform(8, 8, 8);
        // A frustum that accepts every box, together with equal fog distances of 64, leaves
        // occlusion as the only reason a pass can drop out.
        Frustum all = (x0, y0, z0, x1, y1, z1) -> true;
        Frustum[] passes = {all, all};
        float[] fog = {64, 64};
        // 0b10 against 0b11: the hidden section loses exactly the low pass bit, while shown keeps
        // both bits.
        assertEquals(0b10, OcclusionCuller.computePassVisibility(null, camera, hidden, passes, fog, new boolean[2]));
        assertEquals(0b11, OcclusionCuller.computePassVisibility(null, camera, shown, passes, fog, new boolean[2]));
        // Both calls count toward fullChunkCount, and only the hidden one counts toward
        // skippedChunkCount.
        assertEquals(2, CullingStateManager.fullChunkCount);
        assertEquals(1, CullingStateManager.skippedChunkCount);

        OcclusionCuller culler = new OcclusionCuller(List.of(hidden, shown));
        List<RenderSection> visited = new ArrayList<>();
        // This is called on the test thread before any findVisible, so the later runAsync call is
        // the one that runs on another thread.
        RenderSystem.initRenderThread();
        Config.asyncChunkRebuild = true;
        culler.findVisible((section, visible) -> visited.add(section), new Viewport(camera), 64, true, 0);
        // With async rebuild on, a search from this thread visits nothing.
        assertTrue(visited.isEmpty());
        // The same search on a pool thread visits both sections; join waits for it, so the count
        // is settled before the assertion.
        CompletableFuture.runAsync(() -> culler.findVisible((section, visible) -> visited.add(section), new Viewport(camera), 64, true, 0)).join();
        assertEquals(2, visited.size());
        Config.asyncChunkRebuild = false;
        culler.findVisible((section, visible) -> visited.add(section), new Viewport(camera), 64, true, 0);
        // With async rebuild off, this thread searches again and adds both sections; visited is
        // never cleared, so the total goes from 2 to 4.
        assertEquals(4, visited.size());
    }

    @Test
    void cancellerDropsOnlyBfcsOwnCullerMixin() {
        List<MixinCanceller> cancellers = MixinCancellerRegistrar.getCancellers();
        // Exactly one canceller must be registered, so get(0) is the one under test.
        assertEquals(1, cancellers.size());
        List<String> targets = List.of("me.jellysquid.mods.sodium.client.render.chunk.occlusion.OcclusionCuller");
        String sodium = "misanthropy.brute_force_culling_revived.mixin.sodium.";
        assertTrue(cancellers.get(0).shouldCancel(targets, sodium + "MixinOcclusionCuller"));
        // Another class in the same sodium mixin package is kept, so the package alone does not
        // decide cancellation.
        assertFalse(cancellers.get(0).shouldCancel(targets, sodium + "MixinRenderSectionManager"));
    }
}
