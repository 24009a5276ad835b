// Stand-in for CraftBukkit's DummyGeneratorAccess (Ketting): a level that keeps nothing, for dry runs.
package org.bukkit.craftbukkit.v1_20_R1.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class DummyGeneratorAccess implements LevelAccessor {
    public static final DummyGeneratorAccess INSTANCE = new DummyGeneratorAccess();

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return false;
    }
}
