/*
 * Checks that render states captured while a section is meshed reach its enhanced chests only when
 * that section's result passes through RenderSectionManager.updateSectionInfo, and only once. A
 * DynamicBakedModel bound to the chest block state writes index 5 + 1 + (x >> 4). So chests at x 3
 * and x 19 write 6 and 7 and end with render states 1 and 2. The steps are: a normal rebuild and
 * upload; a repeated update with no new mesh; two meshes applied in turn; a cancelled mesh; and
 * teardown with a pending callback.
 */
package com.teldazo.tweaks.mixin.ebe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import com.teldazo.tweaks.client.ebe.EbeMeshCapture;
import foundationgames.enhancedblockentities.client.model.DynamicBakedModel;
import foundationgames.enhancedblockentities.client.model.ModelSelector;
import foundationgames.enhancedblockentities.util.WorldUtil;
import foundationgames.enhancedblockentities.util.duck.AppearanceStateHolder;
import me.jellysquid.mods.sodium.client.render.chunk.RenderSection;
import me.jellysquid.mods.sodium.client.render.chunk.RenderSectionManager;
import me.jellysquid.mods.sodium.client.render.chunk.compile.ChunkBuildContext;
import me.jellysquid.mods.sodium.client.render.chunk.compile.ChunkBuildOutput;
import me.jellysquid.mods.sodium.client.render.chunk.compile.tasks.ChunkBuilderMeshingTask;
import me.jellysquid.mods.sodium.client.render.chunk.data.BuiltSectionInfo;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import org.junit.jupiter.api.Test;
import standin.host.Host;

class EbeMeshBridgeTest {
    static class EbeChest extends ChestBlockEntity implements AppearanceStateHolder {
        /**
         * The render state that the EBE code reads and writes through AppearanceStateHolder; it
         * starts at 0.
         */
        int state;

        EbeChest(BlockPos pos) {
            super(pos, null);
        }

        public int getRenderState() {
            return state;
        }

        public void setRenderState(int state) {
            this.state = state;
        }
    }

    @Test
    void meshedStatesApplyOnceWhenTheSectionIsUploaded() throws Exception {
        Level level = new Level() {};
        BlockPos pos = new BlockPos(3, 70, 5);
        BlockState chestBlock = new BlockState(new Block());
        // The block state placed here is also the key into the model map handed to
        // ChunkBuildContext.
        level.m_7731_(pos, chestBlock, 3);
        EbeChest chest = new EbeChest(pos);
        new LevelChunk(level, new ChunkPos(0, 0)).m_142169_(chest);
        DynamicBakedModel model = new DynamicBakedModel(new ModelSelector() {
            public int getParticleModelIndex() {
                return 5;
            }

            public void writeModelIndices(BlockAndTintGetter view, BlockState state, BlockPos at, int[] indices) {
                // For x 3, 3 >> 4 is 0, giving index 6; for x 19 it is 1, giving index 7.
                indices[0] = getParticleModelIndex() + 1 + (at.m_123341_() >> 4);
            }
        });
        ChunkBuildContext context = new ChunkBuildContext(Map.of(chestBlock, model));
        RenderSectionManager manager = new RenderSectionManager(level, context);
        // Section 0,4,0 covers blocks x 0 to 15 and y 64 to 79, which includes the chest at
        // 3,70,5.
        RenderSection section = manager.onSectionAdded(0, 4, 0);

        WorldUtil.rebuildChunkAndThen(level, pos, () -> chest.setRenderState(7));
        // The callback that sets 7 is not left waiting in CHUNK_UPDATE_TASKS.
        assertTrue(WorldUtil.CHUNK_UPDATE_TASKS.isEmpty());
        manager.updateChunks();
        // Building alone applies nothing, so the state stays 0 until upload.
        assertEquals(0, chest.getRenderState());
        manager.uploadChunks();
        // Upload applies the index captured for x 3 as state 1.
        assertEquals(1, chest.getRenderState());

        // Resetting to 0 makes any second application visible.
        chest.setRenderState(0);
        // updateSectionInfo is private, so it is reached by reflection, together with the
        // section's current info field.
        Field info = RenderSection.class.getDeclaredField("info");
        Method update = RenderSectionManager.class.getDeclaredMethod("updateSectionInfo", RenderSection.class, BuiltSectionInfo.class);
        info.setAccessible(true);
        update.setAccessible(true);
        update.invoke(manager, section, info.get(section));
        // Sending the already applied info again leaves the state at 0, so captured states apply
        // only once.
        assertEquals(0, chest.getRenderState());

        BlockPos pos2 = new BlockPos(19, 70, 5);
        level.m_7731_(pos2, chestBlock, 3);
        EbeChest chest2 = new EbeChest(pos2);
        new LevelChunk(level, new ChunkPos(1, 0)).m_142169_(chest2);
        RenderSection section2 = manager.onSectionAdded(1, 4, 0);
        // Both sections are meshed before either result is applied, so each output has to carry
        // its own captured states.
        ChunkBuildOutput first = new ChunkBuilderMeshingTask(section, level).execute(context, () -> false);
        ChunkBuildOutput second = new ChunkBuilderMeshingTask(section2, level).execute(context, () -> false);
        update.invoke(manager, section, first.info);
        assertEquals(1, chest.getRenderState());
        // Applying the first output changes only the chest in its own section.
        assertEquals(0, chest2.getRenderState());
        update.invoke(manager, section2, second.info);
        // The second output applies 2 to the chest at x 19.
        assertEquals(2, chest2.getRenderState());

        // A meshing task whose cancel check returns true yields null.
        assertNull(new ChunkBuilderMeshingTask(section, level).execute(context, () -> true));
        // The cancelled task leaves no capture active behind it.
        assertFalse(EbeMeshCapture.active());

        // A pending callback is put straight into the map to see whether teardown clears it.
        WorldUtil.CHUNK_UPDATE_TASKS.put(pos, () -> chest.setRenderState(7));
        manager.destroy();
        // destroy must leave CHUNK_UPDATE_TASKS empty.
        assertTrue(WorldUtil.CHUNK_UPDATE_TASKS.isEmpty());
        assertTrue(Host.errors().isEmpty(), Host.errors()::toString);
    }
}
