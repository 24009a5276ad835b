/*
 * Checks that a ClassInstanceMultiMap iterator keeps the contents as they were when it was
 * created, and that repeated iteration on this thread survives constant adds and removes from a
 * worker thread.
 */
package com.teldazo.tweaks.mixin.c2meketting;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.util.ClassInstanceMultiMap;
import org.junit.jupiter.api.Test;

class ClassInstanceMultiMapSafetyTest {
    @Test
    void iterationSurvivesMutationFromAnotherThread() throws InterruptedException {
        ClassInstanceMultiMap<Object> map = new ClassInstanceMultiMap<>();
        map.add("a");
        map.add("b");
        // This iterator is taken while the map holds a and b; the later add of c and removal of a
        // must not show through it.
        Iterator<Object> snapshot = map.iterator();
        map.add("c");
        map.remove("a");
        List<Object> seen = new ArrayList<>();
        snapshot.forEachRemaining(seen::add);
        assertEquals(List.of("a", "b"), seen);

        // Each round adds and then removes the same Integer, so after 200000 rounds the map holds
        // only b and c again.
        Thread worker = new Thread(() -> {
            for (int i = 0; i < 200_000; i++) {
                map.add(i);
                map.remove(i);
            }
        }, "C2ME worker");
        worker.start();
        // The map is iterated repeatedly while the worker mutates it; an exception from the
        // concurrent changes would fail the test.
        while (worker.isAlive()) {
            map.forEach(Object::hashCode);
        }
        worker.join();
        // Insertion order holds: b has been there since the start, and c was added after it.
        assertEquals(List.of("b", "c"), new ArrayList<>(map));
    }
}
