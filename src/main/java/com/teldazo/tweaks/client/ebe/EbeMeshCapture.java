/*
 * Collects, per thread, which state was recorded for each appearance holder while a capture is
 * active. Callers use begin, then record, then current, then clear. Both values live in
 * ThreadLocals, so captures on different threads never see each other.
 */
package com.teldazo.tweaks.client.ebe;

import foundationgames.enhancedblockentities.util.duck.AppearanceStateHolder;

import java.util.IdentityHashMap;
import java.util.Map;

public final class EbeMeshCapture {
    private static final ThreadLocal<Boolean> ACTIVE = new ThreadLocal<>();
    private static final ThreadLocal<Map<AppearanceStateHolder, Integer>> STATES = new ThreadLocal<>();

    private EbeMeshCapture() {
    }

    public static void begin() {
        STATES.remove();
        ACTIVE.set(Boolean.TRUE);
    }

    public static boolean active() {
        // Checks by reference, which works because begin always stores the shared Boolean.TRUE
        // instance.
        return ACTIVE.get() == Boolean.TRUE;
    }

    public static void record(AppearanceStateHolder holder, int state) {
        Map<AppearanceStateHolder, Integer> states = STATES.get();
        if (states == null) {
            // The map is created lazily on the first record, so current returns null when nothing
            // was recorded since begin. Keys compare by identity, and a second record for the same
            // holder replaces its earlier state.
            states = new IdentityHashMap<>();
            STATES.set(states);
        }
        states.put(holder, state);
    }

    public static Map<AppearanceStateHolder, Integer> current() {
        return STATES.get();
    }

    public static void clear() {
        STATES.remove();
        ACTIVE.remove();
    }
}
