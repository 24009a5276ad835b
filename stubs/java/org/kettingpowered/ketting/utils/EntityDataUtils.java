// Stand-in for Ketting's EntityDataUtils: its check that a synced entity-data value keeps the old value's class.
package org.kettingpowered.ketting.utils;

public final class EntityDataUtils {
    private EntityDataUtils() {
    }

    public static boolean exceptionCheck(Object oldValue, Object newValue) {
        return oldValue == null || newValue == null || oldValue.getClass() == newValue.getClass();
    }
}
