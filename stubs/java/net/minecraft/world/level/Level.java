// Stand-in for Minecraft 1.20.1's Level (runtime names): only the members the mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.bukkit.craftbukkit.v1_20_R1.CraftWorld;

public abstract class Level implements BlockAndTintGetter, LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    private ResourceKey<Level> dimension = f_46428_;
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<Long, LevelChunk> chunks = new HashMap<>(); // the loaded chunks by ChunkPos.m_45589_ (the chunk source's)
    private CraftWorld world;
    public boolean f_46443_; // isClientSide

    protected Level() {
    }

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /**
     * Gives null for a chunk not in the map, while Minecraft loads the chunk instead.
     */
    public LevelChunk m_46745_(BlockPos pos) {
        return chunks.get(ChunkPos.m_45589_(pos.m_123341_() >> 4, pos.m_123343_() >> 4));
    }

    /**
     * Always adds and keeps duplicates, while the server level refuses an entity whose UUID it
     * already has.
     */
    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public Iterable<Entity> m_8583_() {
        return entities;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        LevelChunk chunk = m_46745_(pos);
        return chunk == null ? null : chunk.f_187610_.get(pos);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /**
     * Flags are ignored and true is returned with no neighbour updates or height check as in
     * Minecraft.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public boolean m_7966_(Entity entity, BlockPos pos) {
        return true;
    }

    // Steps along the ray; the first solid block, or fluid when fluids count, is hit on the side it was entered by.
    public BlockHitResult m_45547_(ClipContext clip) {
        // Blocks count as full cubes and SOURCE_ONLY lets flowing fluid stop the ray, unlike
        // Minecraft's shape-based trace.
        BlockPos last = null;
        for (double t = 0; t <= 1; t += 0.005) {
            Vec3 at = clip.from.m_82520_((clip.to.f_82479_ - clip.from.f_82479_) * t, (clip.to.f_82480_ - clip.from.f_82480_) * t, (clip.to.f_82481_ - clip.from.f_82481_) * t);
            BlockPos pos = new BlockPos((int) Math.floor(at.f_82479_), (int) Math.floor(at.f_82480_), (int) Math.floor(at.f_82481_));
            Block block = m_8055_(pos).m_60734_();
            if (block != Blocks.f_50016_ && (clip.fluid != ClipContext.Fluid.NONE || !(block instanceof LiquidBlock))) {
                for (Direction side : Direction.values()) if (pos.m_121945_(side).equals(last)) return new BlockHitResult(at, side, pos, false);
                return new BlockHitResult(at, Direction.UP, pos, true);
            }
            last = pos;
        }
        return BlockHitResult.m_82426_(clip.to, Direction.UP, last);
    }

    // Ketting: the Bukkit world of a server level.
    public CraftWorld getWorld() {
        if (world == null) world = new CraftWorld((ServerLevel) this);
        return world;
    }
}
