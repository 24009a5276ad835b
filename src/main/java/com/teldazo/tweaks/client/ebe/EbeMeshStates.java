/*
 * Lets an object receive a holder-to-state map and apply it later, as two separate steps.
 */
package com.teldazo.tweaks.client.ebe;

import foundationgames.enhancedblockentities.util.duck.AppearanceStateHolder;

import java.util.Map;

public interface EbeMeshStates {
    void teldazo$setEbeStates(Map<AppearanceStateHolder, Integer> states);

    void teldazo$applyEbeStates();
}
