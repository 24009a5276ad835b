// Stand-in for Tinkers' Construct's StaticModifier: a registered modifier id and the modifier, made once on first use.
package slimeknights.tconstruct.library.modifiers.util;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import slimeknights.tconstruct.library.modifiers.Modifier;

public class StaticModifier<T extends Modifier> implements Supplier<T> {
    private final ResourceLocation id;
    private final Supplier<? extends T> factory;
    private T modifier;

    StaticModifier(ResourceLocation id, Supplier<? extends T> factory) {
        this.id = id;
        this.factory = factory;
    }

    public ResourceLocation getId() {
        return id;
    }

    @Override
    public synchronized T get() {
        if (modifier == null) modifier = factory.get();
        return modifier;
    }
}
