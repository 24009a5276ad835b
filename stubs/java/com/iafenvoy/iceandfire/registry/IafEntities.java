// Stand-in for IceAndFireCE's IafEntities: only the registered entity types the mod uses.
package com.iafenvoy.iceandfire.registry;

import java.util.function.Supplier;

import com.iafenvoy.iceandfire.entity.EntityGhostSword;
import net.minecraft.world.entity.EntityType;

public final class IafEntities {
    private static final EntityType<EntityGhostSword> GHOST_SWORD_TYPE = new EntityType<>(EntityGhostSword::new);
    public static final Supplier<EntityType<EntityGhostSword>> GHOST_SWORD = () -> GHOST_SWORD_TYPE;
}
