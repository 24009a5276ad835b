/*
 * Runs the super sniffer's tick procedure with a null target and expects x velocity -0.5 from x 4,
 * the same as when it heads toward the origin.
 */
package com.teldazo.tweaks.mixin.terramity;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.terramity.procedures.SuperSnifferOnEntityTickUpdateProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class TerramitySnifferTest {
    @Test
    void vanishedTargetReadsAsTheOrigin() {
        Entity sniffer = new Entity(null, null) {};
        sniffer.m_20219_(new Vec3(4, 0, 0));
        SuperSnifferOnEntityTickUpdateProcedure.execute(sniffer, null);
        assertEquals(-0.5, sniffer.m_20184_().f_82479_, 1e-9);
    }
}
