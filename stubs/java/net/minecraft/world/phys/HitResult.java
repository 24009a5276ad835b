// Stand-in for Minecraft 1.20.1's HitResult: what a projectile or a look hit.
package net.minecraft.world.phys;

public abstract class HitResult {
    public abstract Type m_6662_();

    public enum Type {
        MISS, BLOCK, ENTITY
    }
}
