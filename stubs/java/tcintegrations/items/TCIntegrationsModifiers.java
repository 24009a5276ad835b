// Stand-in for TCIntegrations' TCIntegrationsModifiers: its Ice and Fire modifier fields and init().
package tcintegrations.items;

import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.modifiers.util.StaticModifier;
import tcintegrations.common.TCIntegrationsModule;
import tcintegrations.items.modifiers.traits.DragonScalesModifier;

public final class TCIntegrationsModifiers extends TCIntegrationsModule {
    public static StaticModifier<? extends Modifier> FLAMED_MODIFIER;
    public static StaticModifier<? extends Modifier> ICED_MODIFIER;
    public static StaticModifier<? extends Modifier> ZAPPED_MODIFIER;
    public static StaticModifier<? extends Modifier> PHANTASMAL_MODIFIER;
    public static StaticModifier<? extends Modifier> DRAGON_SCALES_MODIFIER;

    public static void init() {
        // Its Ice and Fire modifiers are only for the old Ice and Fire; of them only dragonscales is stood in
        // (the old Ice and Fire is not among the stand-ins).
        try {
            Class.forName("com.github.alexthe666.iceandfire.IceAndFire");
            DRAGON_SCALES_MODIFIER = MODIFIERS_REGISTRY.register("dragonscales", DragonScalesModifier::new);
        } catch (ClassNotFoundException absent) {
            // Without the old Ice and Fire those fields stay null.
        }
    }
}
