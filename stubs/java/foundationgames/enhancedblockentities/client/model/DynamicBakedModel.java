// Stand-in for Enhanced Block Entities' DynamicBakedModel: a block model whose model data carries the selected model index.
package foundationgames.enhancedblockentities.client.model;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.client.model.data.ModelProperty;

public class DynamicBakedModel implements BakedModel {
    public static final ModelProperty<int[]> MODEL_INDICES = new ModelProperty<>();
    private final ModelSelector selector;

    public DynamicBakedModel(ModelSelector selector) {
        this.selector = selector;
    }

    public ModelSelector getSelector() {
        return selector;
    }

    @Override
    public ModelData getModelData(BlockAndTintGetter level, BlockPos pos, BlockState state, ModelData data) {
        int[] indices = new int[1];
        selector.writeModelIndices(level, state, pos, indices);
        return ModelData.builder().with(MODEL_INDICES, indices).build();
    }
}
