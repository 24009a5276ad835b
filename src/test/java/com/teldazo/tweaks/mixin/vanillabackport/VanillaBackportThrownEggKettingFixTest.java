/*
 * Checks two things. First, an egg thrown with each variant (cold, warm or none) yields a chicken
 * with that same variant, and Host records no errors. Second, the one registered MixinSquared
 * adjuster returns null, which drops the handler, only for a handler named setChickenVariant in
 * VB_MIXIN. It keeps the annotation when either the handler name or the mixin class differs.
 */
package com.teldazo.tweaks.mixin.vanillabackport;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Optional;

import com.bawnorton.mixinsquared.adjuster.MixinAnnotationAdjusterRegistrar;
import com.bawnorton.mixinsquared.adjuster.tools.AdjustableAnnotationNode;
import com.bawnorton.mixinsquared.api.MixinAnnotationAdjuster;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.projectile.ThrownEgg;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.MethodNode;
import standin.host.Host;

class VanillaBackportThrownEggKettingFixTest {
    private static final String VB_MIXIN = "com.blackgear.vanillabackport.core.mixin.common.entities.projectile.ThrownEggMixin";
    /**
     * Every probe handler built by handler() shares this descriptor, so across the three adjust
     * calls only the name and the mixin class change.
     */
    private static final String VB_DESC = "(Lnet/minecraft/world/phys/HitResult;Lorg/spongepowered/asm/mixin/injection/callback/CallbackInfo;"
            + "IILnet/minecraft/world/entity/animal/Chicken;)V";

    private static MethodNode handler(String name) {
        return new MethodNode(Opcodes.ACC_PRIVATE, name, VB_DESC, null, null);
    }

    @Test
    void eachChickTakesItsEggsVariant() {
        // null stands for an egg with no variant; its chicken must then report an empty Optional.
        for (String variant : new String[] {"cold", "warm", null}) {
            Level level = new Level() {};
            ThrownEgg egg = new ThrownEgg(level, 0, 64, 0);
            egg.setVariantData(variant);
            egg.m_6532_(null);
            assertEquals(Optional.ofNullable(variant), ((Chicken) level.m_8583_().iterator().next()).getVariantData());
        }
        assertEquals(List.of(), Host.errors());
    }

    @Test
    void adjusterDropsOnlyVanillaBackportsHandler() {
        List<MixinAnnotationAdjuster> adjusters = MixinAnnotationAdjusterRegistrar.getAdjusters();
        // Exactly one adjuster must be registered, so get(0) is the one under test.
        assertEquals(1, adjusters.size());
        List<String> targets = List.of("net.minecraft.world.entity.projectile.ThrownEgg");
        AdjustableAnnotationNode inject = new AdjustableAnnotationNode("Lorg/spongepowered/asm/mixin/injection/Inject;");
        MixinAnnotationAdjuster adjuster = adjusters.get(0);
        assertNull(adjuster.adjust(targets, VB_MIXIN, handler("setChickenVariant"), inject));
        assertSame(inject, adjuster.adjust(targets, VB_MIXIN, handler("otherHandler"), inject));
        assertSame(inject, adjuster.adjust(targets, "some.other.EggMixin", handler("setChickenVariant"), inject));
    }
}
