/*
 * Decides whether a spell caster may break, place or edit a block, or affect an entity, by asking
 * FTB Chunks and WorldGuard, each reached only through reflection. A per-thread stack records the
 * current caster: pushCaster and popCaster are used in pairs, and currentCaster reads the top.
 * Each public check maps the caster to an acting entity with resolveActor, then needs both the FTB
 * and the WorldGuard check to pass. A missing mod, plugin or manager counts as allowed, while a
 * reflection error denies and is logged only the first time per mod.
 */
package com.teldazo.tweaks.compat.arsnouveau;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Bridges Ars Nouveau spell/block-break operations to land-claim guards.
 */
public final class ArsProtectionBridge {
    /**
     * One stack per thread, so a nested cast pushes over the outer caster and popping it brings
     * the outer one back; ArrayDeque rejects null elements, which is why pushCaster filters null.
     */
    private static final ThreadLocal<Deque<Entity>> CASTERS =
            ThreadLocal.withInitial(ArrayDeque::new);
    /**
     * Set on the first WorldGuard failure and never reset, so later failures print nothing; the
     * block and entity checks share this flag, so whichever fails first is the only one printed.
     */
    private static volatile boolean worldGuardFailureLogged;
    /**
     * Same one-time logging for FTB Chunks, shared by the block and entity checks.
     */
    private static volatile boolean ftbFailureLogged;

    private ArsProtectionBridge() {
    }

    public static void pushCaster(Entity caster) {
        if (caster != null) {
            CASTERS.get().push(caster);
        }
    }

    public static void popCaster() {
        Deque<Entity> stack = CASTERS.get();
        // Popping an empty stack does nothing.
        if (!stack.isEmpty()) {
            stack.pop();
        }
        if (stack.isEmpty()) {
            // Once the stack is empty the thread-local value is removed, so the thread keeps no
            // reference to a caster.
            CASTERS.remove();
        }
    }

    public static Entity currentCaster() {
        Deque<Entity> stack = CASTERS.get();
        // peek gives the most recently pushed caster, or null when none is pushed.
        return stack.isEmpty() ? null : stack.peek();
    }

    public static boolean canBreak(Level level, BlockPos pos, Entity caster) {
        // Non-server levels and a null position are allowed with no claim checks at all.
        if (!(level instanceof ServerLevel serverLevel) || pos == null) {
            return true;
        }

        Entity actor = resolveActor(serverLevel, caster);
        // Short-circuit: WorldGuard is only asked when FTB allows; the flags (false, true) test
        // breaking only.
        return ftbAllows(level, pos, actor) && worldGuardAllows(level, pos, actor, false, true);
    }

    public static boolean canPlace(Level level, BlockPos pos, Entity caster) {
        if (!(level instanceof ServerLevel serverLevel) || pos == null) {
            return true;
        }

        Entity actor = resolveActor(serverLevel, caster);
        // The flags (true, false) test placing only.
        return ftbAllows(level, pos, actor) && worldGuardAllows(level, pos, actor, true, false);
    }

    public static boolean canEdit(Level level, BlockPos pos, Entity caster) {
        if (!(level instanceof ServerLevel serverLevel) || pos == null) {
            return true;
        }

        Entity actor = resolveActor(serverLevel, caster);
        // The flags (true, true) need both the break and the place test to pass.
        return ftbAllows(level, pos, actor) && worldGuardAllows(level, pos, actor, true, true);
    }

    private static Entity resolveActor(ServerLevel level, Entity caster) {
        if (caster instanceof ServerPlayer) {
            return caster;
        }

        Entity current = caster;
        // Checks the caster and at most two owners above it: for a projectile whose m_19749_ gives
        // a player, the second pass returns that player. A null caster skips the loop.
        for (int i = 0; i < 3 && current != null; i++) {
            if (current instanceof ServerPlayer) {
                return current;
            }

            try {
                // getMethod finds public methods only; if the lookup or call throws, the catch
                // falls through to break, and a non-entity result ends the loop through null.
                Object owner = current.getClass().getMethod("m_19749_").invoke(current);
                current = owner instanceof Entity entity ? entity : null;
                continue;
            } catch (Throwable ignored) {
            }
            break;
        }

        try {
            // When no player was found, the Ars Nouveau fake player for this level becomes the
            // actor if that class is present.
            Class<?> anFakePlayer = loadOptionalClass("com.hollingsworth.arsnouveau.api.ANFakePlayer");
            if (anFakePlayer == null) {
                return caster;
            }
            // Static method, so it is invoked with a null receiver.
            Object fakePlayer = anFakePlayer.getMethod("getPlayer", ServerLevel.class).invoke(null, level);
            if (!(fakePlayer instanceof Entity actor)) {
                return caster;
            }
            return actor;
        } catch (Throwable ignored) {
            // Any failure here falls back to the original caster rather than denying.
            return caster;
        }
    }

    private static boolean ftbAllows(Level level, BlockPos pos, Entity caster) {
        try {
            Class<?> apiClass = loadOptionalClass("dev.ftb.mods.ftbchunks.api.FTBChunksAPI");
            if (apiClass == null) {
                return true;
            }
            // Each early true below covers FTB Chunks being absent or its manager not yet ready.
            Object api = apiClass.getMethod("api").invoke(null);
            if (api == null) {
                return true;
            }

            Method isLoaded = findMethod(api.getClass(), "isManagerLoaded", 0);
            // isManagerLoaded is only checked when the API has it; only an exact TRUE lets the
            // check continue.
            if (isLoaded != null && !Boolean.TRUE.equals(isLoaded.invoke(api))) {
                return true;
            }

            Method getManager = findMethod(api.getClass(), "getManager", 0);
            if (getManager == null) {
                return true;
            }
            Object manager = getManager.invoke(api);
            if (manager == null) {
                return true;
            }

            Class<?> protectionClass = requireOptionalClass("dev.ftb.mods.ftbchunks.api.Protection");
            Object editBlock = protectionClass.getField("EDIT_BLOCK").get(null);
            // Looked up first on the manager's runtime class, then on the API interface.
            Method shouldPrevent = findMethod(manager.getClass(), "shouldPreventInteraction", 5);
            if (shouldPrevent == null) {
                Class<?> managerApi = requireOptionalClass("dev.ftb.mods.ftbchunks.api.ClaimedChunkManager");
                shouldPrevent = findMethod(managerApi, "shouldPreventInteraction", 5);
            }
            if (shouldPrevent == null) {
                throw new NoSuchMethodException("ClaimedChunkManager.shouldPreventInteraction");
            }
            // Arguments are actor, main hand, block position, EDIT_BLOCK and null; any result
            // other than exactly TRUE, including null, means allowed.
            Object prevented = shouldPrevent.invoke(manager, caster, InteractionHand.MAIN_HAND, pos, editBlock, null);
            return !Boolean.TRUE.equals(prevented);
        } catch (Throwable e) {
            if (!ftbFailureLogged) {
                ftbFailureLogged = true;
                System.err.println("[TeldazoTweaks] Ars protection bridge: FTB Chunks check failed; denying the edit for safety. " + e);
            }
            return false;
        }
    }

    private static boolean worldGuardAllows(
            Level level,
            BlockPos pos,
            Entity caster,
            boolean requirePlacePermission,
            boolean requireBreakPermission
    ) {
        try {
            Class<?> bukkitClass = loadOptionalClass("org.bukkit.Bukkit");
            if (bukkitClass == null) {
                // Each early true below covers Bukkit, its plugin manager or an enabled WorldGuard
                // plugin being absent.
                return true;
            }
            Object manager = bukkitClass.getMethod("getPluginManager").invoke(null);
            if (manager == null) {
                return true;
            }

            Method getPlugin = findMethod(manager.getClass(), "getPlugin", 1);
            if (getPlugin == null) {
                return true;
            }
            Object wg = getPlugin.invoke(manager, "WorldGuard");
            if (wg == null) {
                return true;
            }
            Method isEnabled = findMethod(wg.getClass(), "isEnabled", 0);
            if (isEnabled != null && !Boolean.TRUE.equals(isEnabled.invoke(wg))) {
                return true;
            }

            Method createQuery = findMethod(wg.getClass(), "createProtectionQuery", 0);
            if (createQuery == null) {
                throw new NoSuchMethodException("WorldGuardPlugin.createProtectionQuery");
            }
            Object query = createQuery.invoke(wg);
            if (query == null) {
                throw new IllegalStateException("WorldGuard ProtectionQuery is null");
            }

            Object bukkitPlayer = toBukkitEntity(caster);
            // An actor that is null or has no getBukkitEntity denies without logging.
            if (bukkitPlayer == null) {
                return false;
            }

            Method getWorld = findMethod(level.getClass(), "getWorld", 0);
            if (getWorld == null) {
                throw new NoSuchMethodException(level.getClass().getName() + ".getWorld");
            }
            // A null world makes the next line throw, which the catch turns into a denial.
            Object world = getWorld.invoke(level);
            Method getBlockAt = findMethod(world.getClass(), "getBlockAt", 3);
            if (getBlockAt == null) {
                throw new NoSuchMethodException(world.getClass().getName() + ".getBlockAt");
            }
            // The Bukkit block at pos's three coordinate values.
            Object block = getBlockAt.invoke(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());

            // The break test runs first, and a failure returns at once, so the place test never
            // runs after a denied break.
            if (requireBreakPermission) {
                Method testBlockBreak = findMethod(query.getClass(), "testBlockBreak", 2);
                if (testBlockBreak == null) {
                    throw new NoSuchMethodException("ProtectionQuery.testBlockBreak");
                }
                if (!Boolean.TRUE.equals(testBlockBreak.invoke(query, bukkitPlayer, block))) {
                    return false;
                }
            }

            // Break-only requests end here.
            if (!requirePlacePermission) {
                return true;
            }

            Method getLocation = findMethod(block.getClass(), "getLocation", 0);
            if (getLocation == null) {
                throw new NoSuchMethodException("Block.getLocation");
            }
            Object location = getLocation.invoke(block);
            // Placement is tested as placing AIR at the block's location; Material is loaded
            // through Bukkit's class loader without being initialized.
            Object air = Class.forName(
                            "org.bukkit.Material",
                            false,
                            bukkitClass.getClassLoader()
                    )
                    .getField("AIR")
                    .get(null);
            Method testBlockPlace = findMethod(query.getClass(), "testBlockPlace", 3);
            if (testBlockPlace == null) {
                throw new NoSuchMethodException("ProtectionQuery.testBlockPlace");
            }
            // Allowed only when the result is exactly TRUE.
            return Boolean.TRUE.equals(
                    testBlockPlace.invoke(query, bukkitPlayer, location, air)
            );
        } catch (Throwable e) {
            if (!worldGuardFailureLogged) {
                worldGuardFailureLogged = true;
                System.err.println("[TeldazoTweaks] Ars protection bridge: WorldGuard check failed; denying the edit for safety. " + e);
            }
            return false;
        }
    }

    public static boolean canAffectEntity(Level level, Entity target, Entity caster) {
        // Same gating as the block checks: non-server levels or a null target are allowed.
        if (!(level instanceof ServerLevel serverLevel) || target == null) {
            return true;
        }

        Entity actor = resolveActor(serverLevel, caster);
        return ftbAllowsEntity(target, actor) && worldGuardAllowsEntity(target, actor);
    }

    private static boolean ftbAllowsEntity(Entity target, Entity caster) {
        try {
            Class<?> apiClass = loadOptionalClass("dev.ftb.mods.ftbchunks.api.FTBChunksAPI");
            if (apiClass == null) {
                return true;
            }
            Object api = apiClass.getMethod("api").invoke(null);
            if (api == null) {
                return true;
            }

            Method isLoaded = findMethod(api.getClass(), "isManagerLoaded", 0);
            if (isLoaded != null && !Boolean.TRUE.equals(isLoaded.invoke(api))) {
                return true;
            }

            Method getManager = findMethod(api.getClass(), "getManager", 0);
            if (getManager == null) {
                return true;
            }
            Object manager = getManager.invoke(api);
            if (manager == null) {
                return true;
            }

            Class<?> protectionClass = requireOptionalClass("dev.ftb.mods.ftbchunks.api.Protection");
            // Mirrors the block check, but uses INTERACT_ENTITY at the target's m_20183_ and
            // passes the target as the last argument.
            Object interactEntity = protectionClass.getField("INTERACT_ENTITY").get(null);
            Method shouldPrevent = findMethod(manager.getClass(), "shouldPreventInteraction", 5);
            if (shouldPrevent == null) {
                Class<?> managerApi = requireOptionalClass("dev.ftb.mods.ftbchunks.api.ClaimedChunkManager");
                shouldPrevent = findMethod(managerApi, "shouldPreventInteraction", 5);
            }
            if (shouldPrevent == null) {
                throw new NoSuchMethodException("ClaimedChunkManager.shouldPreventInteraction");
            }
            Object prevented = shouldPrevent.invoke(manager, caster, InteractionHand.MAIN_HAND, target.m_20183_(), interactEntity, target);
            return !Boolean.TRUE.equals(prevented);
        } catch (Throwable e) {
            if (!ftbFailureLogged) {
                ftbFailureLogged = true;
                System.err.println("[TeldazoTweaks] Ars protection bridge: FTB Chunks entity check failed; denying the effect for safety. " + e);
            }
            return false;
        }
    }

    private static boolean worldGuardAllowsEntity(Entity target, Entity caster) {
        try {
            Class<?> bukkitClass = loadOptionalClass("org.bukkit.Bukkit");
            if (bukkitClass == null) {
                return true;
            }
            Object manager = bukkitClass.getMethod("getPluginManager").invoke(null);
            if (manager == null) {
                return true;
            }

            Method getPlugin = findMethod(manager.getClass(), "getPlugin", 1);
            if (getPlugin == null) {
                return true;
            }
            Object wg = getPlugin.invoke(manager, "WorldGuard");
            if (wg == null) {
                return true;
            }
            Method isEnabled = findMethod(wg.getClass(), "isEnabled", 0);
            if (isEnabled != null && !Boolean.TRUE.equals(isEnabled.invoke(wg))) {
                return true;
            }

            // Both entities must convert; unlike the block path, this happens before the query is
            // created.
            Object bukkitCaster = toBukkitEntity(caster);
            Object bukkitTarget = toBukkitEntity(target);
            if (bukkitCaster == null || bukkitTarget == null) {
                return false;
            }

            Method createQuery = findMethod(wg.getClass(), "createProtectionQuery", 0);
            if (createQuery == null) {
                throw new NoSuchMethodException("WorldGuardPlugin.createProtectionQuery");
            }
            Object query = createQuery.invoke(wg);
            if (query == null) {
                throw new IllegalStateException("WorldGuard ProtectionQuery is null");
            }

            Method testEntityInteract = findMethod(query.getClass(), "testEntityInteract", 2);
            Method testEntityDamage = findMethod(query.getClass(), "testEntityDamage", 2);
            if (testEntityInteract == null || testEntityDamage == null) {
                throw new NoSuchMethodException("WorldGuard entity query methods");
            }
            // Both the interact and the damage test must return exactly TRUE; the damage test is
            // skipped when the interact test fails.
            return Boolean.TRUE.equals(testEntityInteract.invoke(query, bukkitCaster, bukkitTarget))
                    && Boolean.TRUE.equals(testEntityDamage.invoke(query, bukkitCaster, bukkitTarget));
        } catch (Throwable e) {
            if (!worldGuardFailureLogged) {
                worldGuardFailureLogged = true;
                System.err.println("[TeldazoTweaks] Ars protection bridge: WorldGuard entity check failed; denying the effect for safety. " + e);
            }
            return false;
        }
    }

    /**
     * Returns null for a null entity, a missing getBukkitEntity method or any thrown error, and
     * callers treat null as a denial.
     */
    private static Object toBukkitEntity(Entity entity) {
        if (entity == null) {
            return null;
        }
        try {
            Method getBukkitEntity = findMethod(entity.getClass(), "getBukkitEntity", 0);
            return getBukkitEntity == null ? null : getBukkitEntity.invoke(entity);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Tries this class's loader, then the thread context loader when it differs, then one-argument
     * Class.forName, which uses this class's loader again but initializes the class; null only
     * when all three fail.
     */
    private static Class<?> loadOptionalClass(String className) {
        ClassLoader ownLoader = ArsProtectionBridge.class.getClassLoader();
        try {
            return Class.forName(className, false, ownLoader);
        } catch (Throwable ignored) {
        }

        ClassLoader contextLoader = Thread.currentThread().getContextClassLoader();
        if (contextLoader != null && contextLoader != ownLoader) {
            try {
                return Class.forName(className, false, contextLoader);
            } catch (Throwable ignored) {
            }
        }

        try {
            return Class.forName(className);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Turns a missing class into an exception, so the caller's catch denies instead of allowing.
     */
    private static Class<?> requireOptionalClass(String className) throws ClassNotFoundException {
        Class<?> loaded = loadOptionalClass(className);
        if (loaded == null) {
            throw new ClassNotFoundException(className);
        }
        return loaded;
    }

    /**
     * Scans public methods, inherited ones included, and returns the first one whose name and
     * parameter count match, ignoring parameter types; getMethods returns no set order, so with
     * two overloads of the same count either may come back.
     */
    private static Method findMethod(Class<?> type, String name, int parameterCount) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == parameterCount) {
                return method;
            }
        }
        return null;
    }
}
