// Stand-in for Tinkers' Construct's ModifierDeferredRegister: a mod's modifier entries, one per id.
package slimeknights.tconstruct.library.modifiers.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import slimeknights.tconstruct.library.modifiers.Modifier;

public class ModifierDeferredRegister {
    private final String modId;
    private final List<StaticModifier<?>> entries = new ArrayList<>();

    private ModifierDeferredRegister(String modId) {
        this.modId = modId;
    }

    public static ModifierDeferredRegister create(String modId) {
        return new ModifierDeferredRegister(modId);
    }

    /**
     * Unlike Tinkers' Construct, entries only go into this list; nothing registers them with the
     * game.
     */
    public synchronized <T extends Modifier> StaticModifier<T> register(String name, Supplier<? extends T> factory) {
        ResourceLocation id = new ResourceLocation(modId, name);
        if (entries.stream().anyMatch(entry -> entry.getId().equals(id))) {
            throw new IllegalArgumentException("Duplicate registration " + id);
        }
        StaticModifier<T> entry = new StaticModifier<>(id, factory);
        entries.add(entry);
        return entry;
    }

    public List<StaticModifier<?>> getEntries() {
        return Collections.unmodifiableList(entries);
    }
}
