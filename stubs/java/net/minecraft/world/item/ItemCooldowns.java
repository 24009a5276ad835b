// Stand-in for Minecraft 1.20.1's ItemCooldowns (runtime names): items on cooldown, with ticks left.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> cooldowns = new HashMap<>();

    public boolean m_41519_(Item item) {
        return cooldowns.containsKey(item);
    }

    public void m_41524_(Item item, int ticks) {
        cooldowns.put(item, ticks);
    }
}
