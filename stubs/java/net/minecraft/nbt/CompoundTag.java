// Stand-in for Minecraft 1.20.1's CompoundTag (runtime names): a map of named values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> map = new HashMap<>();

    public Tag m_128365_(String key, Tag value) {
        Object old = map.put(key, value);
        return old instanceof Tag t ? t : null;
    }

    public void m_128405_(String key, int value) {
        map.put(key, value);
    }

    public void m_128344_(String key, byte value) {
        map.put(key, value);
    }

    public void m_128359_(String key, String value) {
        map.put(key, value);
    }

    public boolean m_128441_(String key) {
        return map.containsKey(key);
    }

    public int m_128451_(String key) {
        return map.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public String m_128461_(String key) {
        return map.get(key) instanceof String v ? v : "";
    }

    public byte m_128445_(String key) {
        return map.get(key) instanceof Number n ? n.byteValue() : 0;
    }

    public CompoundTag m_128469_(String key) {
        return map.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /**
     * Ignores the type here; Minecraft gives an empty list when the stored elements are of another
     * type.
     */
    public ListTag m_128437_(String key, int type) {
        return map.get(key) instanceof ListTag l ? l : new ListTag();
    }

    public void m_128473_(String key) {
        map.remove(key);
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        map.forEach((k, v) -> copy.map.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && map.equals(c.map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        // Prints Java map text, {a=1}; Minecraft prints SNBT, {a:1}.
        return map.toString();
    }
}
