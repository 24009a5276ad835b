// Stand-in for Minecraft 1.20.1's BlockEntity (runtime names): only the members the mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;

public class BlockEntity {
    protected final BlockPos f_58858_;
    protected Level f_58857_;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.f_58858_ = pos;
    }

    public BlockPos m_58899_() {
        return f_58858_;
    }

    public Level m_58904_() {
        return f_58857_;
    }

    public void m_142339_(Level level) {
        f_58857_ = level;
    }

    /**
     * Unlike Minecraft, whose version also updates comparators next to the block, this stub only
     * marks the loaded chunk unsaved, and does nothing while no level is set.
     */
    public void m_6596_() {
        LevelChunk chunk = f_58857_ == null ? null : f_58857_.m_46745_(f_58858_);
        if (chunk != null) chunk.m_8092_(true);
    }

    public void m_142466_(CompoundTag tag) {
    }

    protected void m_183515_(CompoundTag tag) {
    }

    public CompoundTag m_187480_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        tag.m_128405_("x", f_58858_.m_123341_());
        tag.m_128405_("y", f_58858_.m_123342_());
        tag.m_128405_("z", f_58858_.m_123343_());
        return tag;
    }

    // Forge (IForgeBlockEntity): the box drawn for the block entity, here its own block.
    public AABB getRenderBoundingBox() {
        return new AABB(f_58858_);
    }
}
