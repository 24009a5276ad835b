// Stand-in for Forge's CapabilityProvider: the attached capabilities, readable while valid.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.common.util.LazyOptional;

public abstract class CapabilityProvider<B> {
    private final Map<Capability<?>, Object> caps = new HashMap<>();
    private boolean valid = true;

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        // Values come lazily from cap factories, not Forge's attached providers.
        return valid ? LazyOptional.of(() -> (T) caps.computeIfAbsent(cap, c -> c.factory.get())) : LazyOptional.empty();
    }

    public void invalidateCaps() {
        valid = false;
    }

    public void reviveCaps() {
        valid = true;
    }
}
