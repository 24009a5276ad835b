// Stand-in for Minecraft 1.20.1's EntityDataAccessor: only the type (a key of an entity's synced data).
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
}
