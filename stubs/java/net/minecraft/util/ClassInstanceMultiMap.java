// Stand-in for Minecraft 1.20.1's ClassInstanceMultiMap (runtime names): the entity-section list, only the members the mod hooks.
package net.minecraft.util;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ClassInstanceMultiMap<T> extends AbstractCollection<T> {
    private final List<T> f_13529_ = new ArrayList<>();

    @Override
    public boolean add(T value) {
        return f_13529_.add(value);
    }

    @Override
    public boolean remove(Object value) {
        return f_13529_.remove(value);
    }

    @Override
    public Iterator<T> iterator() {
        return f_13529_.iterator();
    }

    @Override
    public int size() {
        return f_13529_.size();
    }
}
