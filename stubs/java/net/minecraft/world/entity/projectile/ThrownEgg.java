// Stand-in for Minecraft 1.20.1's ThrownEgg (runtime names), as VanillaBackport makes it: hatches a chicken on hit and holds the variant it was thrown with.
package net.minecraft.world.entity.projectile;

import java.util.Optional;

import com.blackgear.vanillabackport.common.api.variant.VariantDataHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ThrownEgg extends Projectile implements VariantDataHolder<String> {
    private String variant;

    public ThrownEgg(Level level, double x, double y, double z) {
        super(null, level);
        m_20219_(new Vec3(x, y, z));
    }

    public void m_6532_(HitResult result) {
        Chicken chicken = EntityType.f_20555_.m_20615_(m_9236_()); // one chick a hit, not vanilla's odds
        chicken.m_20219_(m_20182_());
        m_9236_().m_7967_(chicken);
    }

    @Override
    public Optional<String> getVariantData() {
        return Optional.ofNullable(variant);
    }

    @Override
    public void setVariantData(String variant) {
        this.variant = variant;
    }
}
