// Stand-in for Minecraft 1.20.1's MobEffect: one kind of status effect.
package net.minecraft.world.effect;

public class MobEffect {
}
