// Stand-in for Minecraft 1.20.1's BlockPos (runtime names): a block position.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos m_121945_(Direction side) {
        Vec3i step = side.m_122436_();
        return new BlockPos(m_123341_() + step.m_123341_(), m_123342_() + step.m_123342_(), m_123343_() + step.m_123343_());
    }
}
