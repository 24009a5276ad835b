/*
 * Logs to standard output the state of container block entities and their chunks inside a fixed
 * rectangle of chunk coordinates, as they change, load, close and save. Every event hook first
 * checks the position and returns at once when it is outside the range. Container contents become
 * order-sensitive 31-multiplier hashes, keyed by a packed block position, so a log line can set
 * memory beside the serialized tag. serializeHead must run before serializeReturn on the same
 * thread, because the head snapshot passes between them through a thread-local. All hooks except
 * onLoadedFlag and onUnloadCallback catch Throwable and log a DIAG_ERROR line instead.
 */
package com.teldazo.tweaks.diagnostic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * Log-only save-path diagnostic for the chunks 64..68, -289..-287.
 */
public final class ChunkPersistenceDiagnostic {
    private static final String PREFIX = "[FT-DIAG] ";
    /**
     * Inclusive chunk-coordinate bounds used by targetChunk. Block coordinates reach this space
     * through an arithmetic shift by 4.
     */
    private static final int MIN_CX = 64;
    private static final int MAX_CX = 68;
    private static final int MIN_CZ = -289;
    private static final int MAX_CZ = -287;

    /**
     * Latest inventory hash per packed block position, shared across threads. onContainerMutation
     * uses it to skip repeat logs, and onChestLoaded seeds it with the loaded state.
     */
    private static final ConcurrentHashMap<Long, Integer> LAST_CONTAINER_HASH = new ConcurrentHashMap<>();
    /**
     * Last requested unsaved flag per chunk, keyed with x in the high 32 bits and z in the low 32
     * bits.
     */
    private static final ConcurrentHashMap<Long, Boolean> LAST_DIRTY_STATE = new ConcurrentHashMap<>();
    /**
     * Snapshot of container hashes taken by serializeHead and consumed by serializeReturn. It is
     * per thread, so concurrent serializations on different threads never see each other's
     * snapshot.
     */
    private static final ThreadLocal<Map<Long, Integer>> SERIALIZE_HEAD_HASHES = new ThreadLocal<>();

    private ChunkPersistenceDiagnostic() {}

    public static boolean targetChunk(ChunkAccess chunk) {
        // A null chunk counts as outside the range.
        if (chunk == null) return false;
        ChunkPos pos = chunk.m_7697_();
        return targetChunk(pos.f_45578_, pos.f_45579_);
    }

    public static boolean targetChunk(int x, int z) {
        // Both bounds are inclusive: chunk (68,-287) matches, while (69,-287) and (68,-286) do
        // not.
        return x >= MIN_CX && x <= MAX_CX && z >= MIN_CZ && z <= MAX_CZ;
    }

    public static boolean targetPos(BlockPos pos) {
        if (pos == null) return false;
        // The shift floors toward negative infinity, so negative blocks land in the right chunk:
        // z=-4592 gives -287 and z=-4593 gives -288.
        int cx = pos.m_123341_() >> 4;
        int cz = pos.m_123343_() >> 4;
        return targetChunk(cx, cz);
    }

    public static void onContainerMutation(BlockEntity be, String event) {
        if (!(be instanceof Container c) || !targetPos(be.m_58899_())) return;
        try {
            int hash = inventoryHash(c);
            long key = posKey(be.m_58899_());
            // The new hash is stored before the comparison, so the map keeps the latest state even
            // when the log line is skipped.
            Integer prev = LAST_CONTAINER_HASH.put(key, hash);
            // Unboxing compares int values. An unchanged inventory therefore logs nothing, and the
            // first sighting of a position always logs.
            if (prev != null && prev == hash) return;
            boolean inMemoryDirty = false;
            // A failure reading the chunk's flag must not stop the main log line, so it falls back
            // to false.
            try {
                inMemoryDirty = be.m_58904_() != null && be.m_58904_().m_46745_(be.m_58899_()).m_6344_();
            } catch (Throwable ignored) {
            }
            log(event + " pos=" + pos(be.m_58899_())
                    + " inv=" + summary(c)
                    + " hash=" + hex(hash)
                    + " chunkDirty=" + inMemoryDirty
                    + " thread=" + thread()
                    + " caller=" + shortCaller());
        } catch (Throwable t) {
            log("DIAG_ERROR event=" + event + " pos=" + safePos(be) + " error=" + t);
        }
    }

    public static void onChestLoaded(BlockEntity be, CompoundTag itemsTag) {
        if (!(be instanceof Container c) || !targetPos(be.m_58899_())) return;
        try {
            // Both hashes fold the slot index and then an item tag hash in ascending slot order,
            // which is what lets memory and incomingItems be compared on one line.
            int loadedHash = inventoryHash(c);
            int incomingHash = itemsHash(itemsTag);
            // Seeding the cache means the next mutation logs only if contents differ from what was
            // just loaded.
            LAST_CONTAINER_HASH.put(posKey(be.m_58899_()), loadedHash);
            log("CHEST_LOAD_RETURN pos=" + pos(be.m_58899_())
                    + " memory=" + hex(loadedHash)
                    + " incomingItems=" + hex(incomingHash)
                    + " inv=" + summary(c)
                    + " thread=" + thread());
        } catch (Throwable t) {
            log("DIAG_ERROR event=CHEST_LOAD_RETURN pos=" + safePos(be) + " error=" + t);
        }
    }

    public static void onChestClose(BlockEntity be) {
        if (!(be instanceof Container c) || !targetPos(be.m_58899_())) return;
        try {
            // With no level, chunk stays null and chunkDirty is logged as false.
            LevelChunk chunk = be.m_58904_() == null ? null : be.m_58904_().m_46745_(be.m_58899_());
            log("CHEST_CLOSE pos=" + pos(be.m_58899_())
                    + " inv=" + summary(c)
                    + " hash=" + hex(inventoryHash(c))
                    + " chunkDirty=" + (chunk != null && chunk.m_6344_())
                    + " thread=" + thread());
        } catch (Throwable t) {
            log("DIAG_ERROR event=CHEST_CLOSE pos=" + safePos(be) + " error=" + t);
        }
    }

    public static void onSetUnsaved(ChunkAccess chunk, boolean unsaved) {
        if (!targetChunk(chunk)) return;
        try {
            ChunkPos pos = chunk.m_7697_();
            // Masking z stops its sign extension from overwriting x, and since the bit ranges
            // don't overlap, XOR acts as OR. Example: x=64, z=-288 gives 0x00000040FFFFFEE0.
            long key = ((long) pos.f_45578_ << 32) ^ (pos.f_45579_ & 0xFFFFFFFFL);
            // Read from the chunk at hook time and logged beside the requested value, so a caller
            // that clears or sets the flag can be seen.
            boolean before = chunk.m_6344_();
            Boolean already = LAST_DIRTY_STATE.put(key, unsaved);
            // first is true when this chunk has no recorded request yet or the request differs
            // from the last one.
            boolean first = already == null || already != unsaved;
            // Only repeated true requests are skipped, and every false request is logged. The
            // sequence true,true,false,false logs the first true and both falses.
            if (unsaved && !first) return;
            log("CHUNK_SET_UNSAVED chunk=" + chunk(chunk)
                    + " before=" + before
                    + " requested=" + unsaved
                    + " containers=" + containerAggregate(chunk)
                    + " thread=" + thread()
                    + " caller=" + shortCaller());
        } catch (Throwable t) {
            log("DIAG_ERROR event=CHUNK_SET_UNSAVED chunk=" + safeChunk(chunk) + " error=" + t);
        }
    }

    public static void onSaveCall(ChunkAccess chunk, String event, Boolean result) {
        if (!targetChunk(chunk)) return;
        try {
            // The caller supplies the event suffix, and a null result leaves out the result field.
            log("CHUNK_SAVE_" + event + " chunk=" + chunk(chunk)
                    + " dirty=" + chunk.m_6344_()
                    + (result == null ? "" : " result=" + result)
                    + " containers=" + containerAggregate(chunk)
                    + " thread=" + thread());
        } catch (Throwable t) {
            log("DIAG_ERROR event=CHUNK_SAVE_" + event + " chunk=" + safeChunk(chunk) + " error=" + t);
        }
    }

    public static void serializeHead(ChunkAccess chunk) {
        if (!targetChunk(chunk)) return;
        try {
            Map<Long, Integer> hashes = containerHashes(chunk);
            // The snapshot is kept only when hashing succeeded.
            SERIALIZE_HEAD_HASHES.set(hashes);
            log("SERIALIZE_HEAD chunk=" + chunk(chunk)
                    + " dirty=" + chunk.m_6344_()
                    + " containers=" + aggregate(hashes)
                    + " thread=" + thread());
        } catch (Throwable t) {
            // On failure the slot is cleared, so serializeReturn logs head=null instead of reading
            // a stale snapshot from an earlier chunk.
            SERIALIZE_HEAD_HASHES.remove();
            log("DIAG_ERROR event=SERIALIZE_HEAD chunk=" + safeChunk(chunk) + " error=" + t);
        }
    }

    public static void serializeReturn(ChunkAccess chunk, CompoundTag result) {
        if (!targetChunk(chunk)) return;
        Map<Long, Integer> before = SERIALIZE_HEAD_HASHES.get();
        // Cleared before the try, so the thread-local is emptied even if the comparison below
        // throws.
        SERIALIZE_HEAD_HASHES.remove();
        try {
            Map<Long, Integer> now = containerHashes(chunk);
            // Only positions present in memory are looked up in the tag, so a container found only
            // in the NBT is never reported.
            Map<Long, Integer> saved = serializedContainerHashes(result, now.keySet());
            boolean nbtDrift = false;
            List<String> changed = new ArrayList<>();
            for (Long key : now.keySet()) {
                Integer start = before == null ? null : before.get(key);
                Integer end = now.get(key);
                Integer nbt = saved.get(key);
                // nbtDrift tracks only disagreement between the serialized tag and memory. A head
                // that differs from now alone keeps the plain SERIALIZE_RETURN event.
                if (nbt != null && !nbt.equals(end)) nbtDrift = true;
                // Example: head=a, now=b, nbt=b is listed under SERIALIZE_RETURN, while nbt=a
                // makes the event SERIALIZE_RETURN_MISMATCH. A null head or nbt never triggers an
                // entry by itself.
                if ((start != null && !start.equals(end)) || (nbt != null && !nbt.equals(end))) {
                    changed.add(keyPos(key) + ":head=" + hexNullable(start) + ",now=" + hexNullable(end) + ",nbt=" + hexNullable(nbt));
                }
            }
            String event = nbtDrift ? "SERIALIZE_RETURN_MISMATCH" : "SERIALIZE_RETURN";
            log(event + " chunk=" + chunk(chunk)
                    + " head=" + aggregate(before)
                    + " now=" + aggregate(now)
                    + " nbt=" + aggregate(saved)
                    + " changed=" + changed
                    + " thread=" + thread());
        } catch (Throwable t) {
            log("DIAG_ERROR event=SERIALIZE_RETURN chunk=" + safeChunk(chunk) + " error=" + t);
        }
    }

    /**
     * This hook has no catch, so an exception from these lookups reaches the caller.
     */
    public static void onLoadedFlag(LevelChunk chunk, boolean loaded) {
        if (!targetChunk(chunk)) return;
        log("CHUNK_SET_LOADED chunk=" + chunk(chunk)
                + " loaded=" + loaded
                + " dirty=" + chunk.m_6344_()
                + " containers=" + containerAggregate(chunk)
                + " thread=" + thread());
    }

    public static void onUnloadCallback(LevelChunk chunk) {
        if (!targetChunk(chunk)) return;
        log("CHUNK_UNLOAD_CALLBACK chunk=" + chunk(chunk)
                + " dirty=" + chunk.m_6344_()
                + " containers=" + containerAggregate(chunk)
                + " thread=" + thread());
    }

    private static Map<Long, Integer> containerHashes(ChunkAccess chunk) {
        Map<Long, Integer> out = new HashMap<>();
        // Any chunk that is not a LevelChunk yields an empty map.
        if (!(chunk instanceof LevelChunk levelChunk)) return out;
        Object[] values;
        try {
            // The values are copied to an array before the loop, and a failure while copying
            // yields an empty map rather than an error.
            values = levelChunk.m_62954_().values().toArray();
        } catch (Throwable ignored) {
            return out;
        }
        for (Object value : values) {
            // The position is checked per block entity, since a target chunk is also filtered by
            // block coordinates.
            if (value instanceof BlockEntity be && be instanceof Container c && targetPos(be.m_58899_())) {
                out.put(posKey(be.m_58899_()), inventoryHash(c));
            }
        }
        return out;
    }

    private static Map<Long, Integer> serializedContainerHashes(CompoundTag result, Set<Long> interestingKeys) {
        Map<Long, Integer> out = new HashMap<>();
        // Nothing can match without a tag or keys, so this returns an empty map early.
        if (result == null || interestingKeys == null || interestingKeys.isEmpty()) return out;
        // Type 10 selects compound entries, one per serialized block entity with x, y and z ints.
        ListTag blockEntities = result.m_128437_("block_entities", 10);
        for (int i = 0; i < blockEntities.size(); i++) {
            CompoundTag beTag = blockEntities.m_128728_(i);
            long key = posKey(beTag.m_128451_("x"), beTag.m_128451_("y"), beTag.m_128451_("z"));
            if (interestingKeys.contains(key)) {
                out.put(key, itemsHash(beTag));
            }
        }
        return out;
    }

    private static int inventoryHash(Container c) {
        // Empty slots are skipped entirely, so an empty container hashes to 1. One stack in slot 3
        // with tag hash T gives 31*(31*1+3)+T = 1054+T.
        int h = 1;
        for (int slot = 0; slot < c.m_6643_(); slot++) {
            ItemStack stack = c.m_8020_(slot);
            if (stack == null || stack.m_41619_()) continue;
            h = 31 * h + slot;
            h = 31 * h + stack.m_41739_(new CompoundTag()).hashCode();
        }
        return h;
    }

    private static int itemsHash(CompoundTag beTag) {
        // A null tag hashes to 1, the same value as an empty container.
        if (beTag == null) return 1;
        ListTag items = beTag.m_128437_("Items", 10);
        // The TreeMap orders entries by slot, so list order doesn't matter, and a duplicate slot
        // keeps the last entry.
        Map<Integer, CompoundTag> sorted = new TreeMap<>();
        for (int i = 0; i < items.size(); i++) {
            CompoundTag item = items.m_128728_(i).m_6426_();
            // The mask turns the stored byte into 0..255, so slot byte -56 becomes 200 instead of
            // going negative.
            int slot = item.m_128445_("Slot") & 255;
            // Slot is removed from the hashed tag because the slot number is folded in separately,
            // as inventoryHash does.
            item.m_128473_("Slot");
            sorted.put(slot, item);
        }
        int h = 1;
        for (Map.Entry<Integer, CompoundTag> entry : sorted.entrySet()) {
            h = 31 * h + entry.getKey();
            h = 31 * h + entry.getValue().hashCode();
        }
        return h;
    }

    private static String summary(Container c) {
        int stacks = 0;
        long count = 0;
        List<String> nonEmpty = new ArrayList<>();
        for (int slot = 0; slot < c.m_6643_(); slot++) {
            ItemStack stack = c.m_8020_(slot);
            if (stack == null || stack.m_41619_()) continue;
            stacks++;
            count += stack.m_41613_();
            // All stacks and items are counted, but only the first 8 non-empty slots are listed,
            // which keeps log lines bounded.
            if (nonEmpty.size() < 8) {
                nonEmpty.add(slot + "=" + stack.toString());
            }
        }
        return "stacks=" + stacks + ",items=" + count + ",slots=" + nonEmpty;
    }

    private static String containerAggregate(ChunkAccess chunk) {
        return aggregate(containerHashes(chunk));
    }

    private static String aggregate(Map<Long, Integer> hashes) {
        // A null map prints "null", which tells a missing head snapshot apart from an empty one
        // printed as count=0,hash=00000001.
        if (hashes == null) return "null";
        List<Map.Entry<Long, Integer>> entries = new ArrayList<>(hashes.entrySet());
        // Sorting by key makes the aggregate independent of HashMap iteration order.
        entries.sort(Map.Entry.comparingByKey());
        int h = 1;
        for (Map.Entry<Long, Integer> entry : entries) {
            h = 31 * h + Long.hashCode(entry.getKey());
            h = 31 * h + entry.getValue();
        }
        return "count=" + entries.size() + ",hash=" + hex(h);
    }

    private static long posKey(BlockPos pos) {
        return posKey(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    // Packs x (26 bits), z (26 bits) and y (12 bits) into one long.
    private static long posKey(int x, int y, int z) {
        // Values round-trip through keyPos only for x and z in -33554432..33554431 and y in
        // -2048..2047.
        return (((long) x & 67108863L) << 38) | (((long) z & 67108863L) << 12) | ((long) y & 4095L);
    }

    private static String keyPos(long key) {
        // Each field is recovered by shifting it to the top and back with an arithmetic shift,
        // which restores the sign. For y=-64 the stored 4032 comes back as -64.
        int x = (int) (key >> 38);
        int y = (int) ((key << 52) >> 52);
        int z = (int) ((key << 26) >> 38);
        return x + "," + y + "," + z;
    }

    private static String pos(BlockPos pos) {
        return pos.m_123341_() + "," + pos.m_123342_() + "," + pos.m_123343_();
    }

    private static String chunk(ChunkAccess chunk) {
        ChunkPos cp = chunk.m_7697_();
        return cp.f_45578_ + "," + cp.f_45579_;
    }

    private static String safePos(BlockEntity be) {
        try { return pos(be.m_58899_()); } catch (Throwable ignored) { return "?"; }
    }

    private static String safeChunk(ChunkAccess chunk) {
        try { return chunk(chunk); } catch (Throwable ignored) { return "?"; }
    }

    private static String thread() {
        Thread t = Thread.currentThread();
        // The numeric id separates threads that share a name.
        return t.getName() + "#" + t.getId();
    }

    private static String hex(int value) {
        // Zero-padded two's-complement hex: 1 prints as 00000001 and -1 as ffffffff.
        return String.format("%08x", value);
    }

    private static String hexNullable(Integer value) {
        return value == null ? "null" : hex(value);
    }

    private static String shortCaller() {
        try {
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            List<String> frames = new ArrayList<>();
            for (StackTraceElement e : stack) {
                String cls = e.getClassName();
                // Frames from Thread, this package, the diagnostic mixins and the mixin framework
                // are skipped. The result is the first five frames outside them, nearest first.
                if (cls.startsWith("java.lang.Thread")
                        || cls.startsWith("com.teldazo.tweaks.diagnostic")
                        || cls.startsWith("com.teldazo.tweaks.mixin.diagnostic")
                        || cls.startsWith("org.spongepowered.asm.mixin")) {
                    continue;
                }
                frames.add(cls + "." + e.getMethodName() + ":" + e.getLineNumber());
                if (frames.size() >= 5) break;
            }
            return frames.toString();
        } catch (Throwable ignored) {
            // A failure while building the stack trace gives an empty list rather than breaking
            // the log line.
            return "[]";
        }
    }

    private static void log(String message) {
        // Each line gets the prefix so the output can be filtered out of general console output.
        System.out.println(PREFIX + message);
    }
}
