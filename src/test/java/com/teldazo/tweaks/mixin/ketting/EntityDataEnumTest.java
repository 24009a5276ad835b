/*
 * Checks EntityDataUtils.exceptionCheck: two constants of one enum return true, while a string or
 * a constant of another enum returns false.
 */
package com.teldazo.tweaks.mixin.ketting;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.kettingpowered.ketting.utils.EntityDataUtils;

class EntityDataEnumTest {
    /**
     * Because ROLLING has a body, its runtime class is an anonymous subclass of State, yet it must
     * still count as the same enum as IDLE.
     */
    enum State { IDLE, ROLLING { } }

    @Test
    void constantsOfOneEnumPassAndOthersGoToKettingsCheck() {
        assertTrue(EntityDataUtils.exceptionCheck(State.IDLE, State.ROLLING));
        assertFalse(EntityDataUtils.exceptionCheck(State.IDLE, "ROLLING"));
        assertFalse(EntityDataUtils.exceptionCheck(State.IDLE, Thread.State.NEW));
    }
}
