/*
 * Guards ClassInstanceMultiMap's shared list against concurrent use. add and remove on that list
 * run while holding the map's monitor, and iterator() returns an iterator over a copy taken under
 * the same lock. Iterating callers therefore see a fixed, read-only snapshot that another thread's
 * add or remove cannot change mid-loop. The first add or remove from a thread not named "Server
 * thread" is reported once on stderr.
 */
package com.teldazo.tweaks.mixin.c2meketting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.util.ClassInstanceMultiMap;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ClassInstanceMultiMap.class, priority = 900, remap = false)
public abstract class ClassInstanceMultiMapIterationSafetyMixin<T> {
    /**
     * This is the list iterator() copies; add and remove reach it only through the redirected
     * calls below.
     */
    @Shadow @Final private List<T> f_13529_;

    @Unique private static final AtomicBoolean TELDAZO$OFF_THREAD_MUTATION_LOGGED = new AtomicBoolean(false);

    @Redirect(
            method = "add(Ljava/lang/Object;)Z",
            at = @At(value = "INVOKE", target = "Ljava/util/List;add(Ljava/lang/Object;)Z", remap = false),
            require = 1,
            remap = false
    )
    private boolean teldazo$lockedListAdd(final List<T> list, final Object element) {
        teldazo$logFirstOffThreadMutation("add", element);
        // Locking on this, the same monitor the snapshot copy uses, ensures no copy is taken
        // during a half-finished add.
        synchronized (this) {
            return list.add((T) element);
        }
    }

    @Redirect(
            method = "remove(Ljava/lang/Object;)Z",
            at = @At(value = "INVOKE", target = "Ljava/util/List;remove(Ljava/lang/Object;)Z", remap = false),
            require = 1,
            remap = false
    )
    private boolean teldazo$lockedListRemove(final List<T> list, final Object element) {
        teldazo$logFirstOffThreadMutation("remove", element);
        synchronized (this) {
            return list.remove(element);
        }
    }

    /**
     * Cancelling at HEAD replaces the original iterator entirely. Because the copy is wrapped as
     * unmodifiable, remove() on the returned iterator throws UnsupportedOperationException.
     */
    @Inject(method = "iterator()Ljava/util/Iterator;", at = @At("HEAD"), cancellable = true, require = 1, remap = false)
    private void teldazo$snapshotIterator(final CallbackInfoReturnable<Iterator<T>> cir) {
        final List<T> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(f_13529_);
        }
        // Example: a list of 3 entities copied here yields exactly 3, even if another thread adds
        // a 4th during the loop. The 4th appears on the next iterator() call.
        cir.setReturnValue(Collections.unmodifiableList(snapshot).iterator());
    }

    @Unique
    private void teldazo$logFirstOffThreadMutation(final String operation, final Object element) {
        final Thread thread = Thread.currentThread();
        // The main thread is recognised only by its name, and any other name counts as off-thread.
        if ("Server thread".equals(thread.getName())) {
            return;
        }
        if (TELDAZO$OFF_THREAD_MUTATION_LOGGED.compareAndSet(false, true)) {
            final String type = element == null ? "null" : element.getClass().getName();
            System.err.println("[TeldazoTweaks] Protected off-thread entity-section " + operation
                    + " from thread '" + thread.getName() + "' (entity=" + type + ").");
        }
    }
}
