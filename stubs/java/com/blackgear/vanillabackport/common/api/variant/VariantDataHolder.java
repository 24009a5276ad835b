// Stand-in for VanillaBackport's VariantDataHolder: an entity that carries a variant (chickens and thrown eggs are ones).
package com.blackgear.vanillabackport.common.api.variant;

import java.util.Optional;

import net.minecraft.world.entity.Entity;

public interface VariantDataHolder<T> {
    @SuppressWarnings("unchecked")
    static <T> VariantDataHolder<T> getHolder(Entity entity) {
        return (VariantDataHolder<T>) entity;
    }

    Optional<T> getVariantData();

    void setVariantData(T variant);
}
