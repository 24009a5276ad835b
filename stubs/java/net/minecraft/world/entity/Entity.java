// Stand-in for Minecraft 1.20.1's Entity (runtime names): only the members the mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import org.bukkit.craftbukkit.v1_20_R1.entity.CraftEntity;

public abstract class Entity extends CapabilityProvider<Entity> {
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float xRot;
    private float yRot;
    private int remainingFireTicks;
    public boolean f_19794_;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public void m_146870_() {
        removed = true;
        invalidateCaps();
    }

    public boolean m_213877_() {
        return removed;
    }

    public void revive() {
        removed = false;
        reviveCaps();
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(m_20185_()), (int) Math.floor(m_20186_()), (int) Math.floor(m_20189_()));
    }

    // Ketting: the Bukkit view of this entity.
    public CraftEntity getBukkitEntity() {
        // Each call builds a new view here, while CraftBukkit keeps one view for each entity.
        return new CraftEntity(this);
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    /**
     * The body is empty here, while Minecraft recomputes the entity's size.
     */
    public void m_6210_() {
    }

    public Vec3 m_20182_() {
        return position;
    }

    public void m_20219_(Vec3 pos) {
        position = pos;
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
    }

    public float m_146909_() {
        return xRot;
    }

    public float m_146908_() {
        return yRot;
    }

    /**
     * Minecraft lowers the fire time for a living entity by its fire protection; this stub keeps
     * the full time.
     */
    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public int m_20094_() {
        return remainingFireTicks;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }
}
