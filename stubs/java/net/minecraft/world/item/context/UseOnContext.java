// Stand-in for Minecraft 1.20.1's UseOnContext (runtime names): the level an item is used in.
package net.minecraft.world.item.context;

import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Level level;

    public UseOnContext(Level level) {
        this.level = level;
    }

    public Level m_43725_() {
        return level;
    }
}
