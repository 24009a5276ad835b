// Stand-in for Forge's Capability: a kind of data attached to every entity (each mod's attach handler makes one with the factory).
package net.minecraftforge.common.capabilities;

import java.util.function.Supplier;

public class Capability<T> {
    final Supplier<T> factory;

    public Capability(Supplier<T> factory) {
        this.factory = factory;
    }
}
