// Stand-in for Create's DeployerHandler: its ItemUseWorld wraps the deployer's level while an item is used.
package com.simibubi.create.content.kinetics.deployer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class DeployerHandler {
    public static class ItemUseWorld extends Level {
        private final Level world;

        public ItemUseWorld(Level world) {
            super(world.m_46472_());
            this.world = world;
        }

        @Override
        public BlockState m_8055_(BlockPos pos) {
            return world.m_8055_(pos);
        }

        @Override
        public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
            return world.m_7731_(pos, state, flags);
        }
    }
}
