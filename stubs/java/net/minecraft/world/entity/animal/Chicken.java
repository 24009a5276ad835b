// Stand-in for Minecraft 1.20.1's Chicken (runtime names), as VanillaBackport makes it: a holder of its variant.
package net.minecraft.world.entity.animal;

import java.util.Optional;

import com.blackgear.vanillabackport.common.api.variant.VariantDataHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Chicken extends LivingEntity implements VariantDataHolder<String> {
    private String variant;

    public Chicken(EntityType<? extends Chicken> type, Level level) {
        super(type, level);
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
