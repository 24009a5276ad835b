// Stand-in for Minecraft 1.20.1's RegistryAccess: only named as a parameter type.
package net.minecraft.core;

public interface RegistryAccess {
}
