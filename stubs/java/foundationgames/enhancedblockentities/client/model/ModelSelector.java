// Stand-in for Enhanced Block Entities' ModelSelector: picks which of a block's models is shown.
package foundationgames.enhancedblockentities.client.model;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ModelSelector {
    public int getParticleModelIndex() {
        return 0;
    }

    public abstract void writeModelIndices(BlockAndTintGetter level, BlockState state, BlockPos pos, int[] indices);
}
