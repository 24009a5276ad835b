// Stand-in for Minecraft 1.20.1's ServerLevelAccessor (runtime names): only the member the mod calls.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor {
    ServerLevel m_6018_();
}
