// Stand-in for Minecraft 1.20.1's SoundEvent: a sound to play.
package net.minecraft.sounds;

public class SoundEvent {
}
