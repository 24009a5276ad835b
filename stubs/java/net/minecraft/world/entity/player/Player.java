// Stand-in for Minecraft 1.20.1's Player (runtime names): only the members the mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public boolean mayBuild = true; // abilities.mayBuild: a survival player may build

    public Player(Level level) {
        super(null, level);
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public Vec3 m_146892_() {
        return m_20182_().m_82520_(0.0D, 1.62D, 0.0D);
    }

    /**
     * Position and stack are ignored; without mayBuild, Minecraft still allows a stack whose
     * adventure tag permits the block.
     */
    public boolean m_36204_(BlockPos pos, Direction side, ItemStack stack) {
        return mayBuild;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }
}
