/*
 * Adds a per-section slot to Embeddium's built section info that holds EBE appearance states
 * mapped to render-state integers. The slot is filled through the setter and emptied by a single
 * apply, and a second set before apply replaces the earlier map without applying it.
 */
package com.teldazo.tweaks.mixin.ebe;

import com.teldazo.tweaks.client.ebe.EbeMeshStates;

import foundationgames.enhancedblockentities.util.duck.AppearanceStateHolder;

import java.util.Map;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;

@Pseudo
@Mixin(
        targets = "me.jellysquid.mods.sodium.client.render.chunk.data.BuiltSectionInfo",
        remap = false)
public abstract class EbeBuiltSectionInfoMixin implements EbeMeshStates {

    @Unique
    private Map<AppearanceStateHolder, Integer> teldazo$ebeStates;

    @Override
    public void teldazo$setEbeStates(Map<AppearanceStateHolder, Integer> states) {
        // The map is stored as given, so later changes the caller makes to it are seen at apply
        // time.
        teldazo$ebeStates = states;
    }

    @Override
    public void teldazo$applyEbeStates() {
        // Consuming the reference makes publication single-use and lets the
        // map be collected.
        Map<AppearanceStateHolder, Integer> states = teldazo$ebeStates;
        teldazo$ebeStates = null;
        if (states == null) return;
        // Each entry calls setRenderState on its holder with the mapped integer; apply does
        // nothing when no map was set or the map was already consumed.
        states.forEach(AppearanceStateHolder::setRenderState);
    }
}
