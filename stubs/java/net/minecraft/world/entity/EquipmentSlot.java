// Stand-in for Minecraft 1.20.1's EquipmentSlot: only the slots the mod names.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND
}
