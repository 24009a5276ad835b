// Stand-in for FTB Chunks' Protection: the kinds of interaction a claim guards.
package dev.ftb.mods.ftbchunks.api;

public enum Protection {
    EDIT_BLOCK, INTERACT_ENTITY
}
