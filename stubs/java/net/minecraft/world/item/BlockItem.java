// Stand-in for Minecraft 1.20.1's BlockItem (runtime names): the item of a block.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block) {
        this.block = block;
    }

    public Block m_40614_() {
        return block;
    }
}
