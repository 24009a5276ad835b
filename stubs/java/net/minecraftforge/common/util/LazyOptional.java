// Stand-in for Forge's LazyOptional (java.util.function types for its supplier and consumer): a value until invalidated.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return new LazyOptional<>(null);
    }

    public boolean isPresent() {
        return supplier != null;
    }

    /**
     * Forge skips the consumer when the supplier yields null; this stub passes that null to it.
     */
    public void ifPresent(Consumer<? super T> consumer) {
        if (supplier == null) return;
        if (value == null) value = supplier.get();
        consumer.accept(value);
    }

    public void invalidate() {
        supplier = null;
        value = null;
    }
}
