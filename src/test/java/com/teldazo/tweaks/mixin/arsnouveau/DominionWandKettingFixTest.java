/*
 * Checks that DominionWand.m_6225_ returns SUCCESS on a level whose f_46443_ flag is unset and
 * PASS on one where the flag is set.
 */
package com.teldazo.tweaks.mixin.arsnouveau;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hollingsworth.arsnouveau.common.items.DominionWand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class DominionWandKettingFixTest {
    @Test
    void aServerSidePassBecomesSuccessAndTheClientKeepsPass() {
        Level server = new Level() { };
        Level client = new Level() { };
        // This flag is the only difference between the two anonymous levels, so it alone selects
        // the wand's result.
        client.f_46443_ = true;
        DominionWand wand = new DominionWand();
        assertEquals(InteractionResult.SUCCESS, wand.m_6225_(new UseOnContext(server)));
        assertEquals(InteractionResult.PASS, wand.m_6225_(new UseOnContext(client)));
    }
}
