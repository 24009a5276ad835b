// Stand-in for Forge's SimpleChannel: a named channel with a protocol version and the versions it accepts.
package net.minecraftforge.network.simple;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public record SimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
        Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
}
