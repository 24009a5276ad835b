/*
 * Checks that m_7350_ on a relic experience orb runs m_6210_ with f_19794_ set to true, both when
 * it returns and when it throws, and that f_19794_ is false afterwards.
 */
package com.teldazo.tweaks.mixin.relics;

import static org.junit.jupiter.api.Assertions.*;

import it.hurts.sskirillss.relics.entities.RelicExperienceOrbEntity;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class RelicsOrbResizeTest {
    @Test
    void resizeRunsWithoutPhysicsAndRestoresTheFlagEvenOnAThrow() {
        List<Boolean> noPhysicsDuringResize = new ArrayList<>();
        // The flag is a one-element array so the test can flip it after the anonymous subclass
        // captures it.
        boolean[] fail = {false};
        RelicExperienceOrbEntity orb = new RelicExperienceOrbEntity(null, null) {
            @Override
            public void m_6210_() {
                noPhysicsDuringResize.add(f_19794_);
                if (fail[0]) throw new IllegalStateException("resize");
            }
        };
        orb.m_7350_(null);
        fail[0] = true;
        assertThrows(IllegalStateException.class, () -> orb.m_7350_(null));
        assertEquals(List.of(true, true), noPhysicsDuringResize);
        assertFalse(orb.f_19794_);
    }
}
