// Stand-in for TCIntegrations' DragonScalesModifier: the dragonsteel trait (only constructed here; its damage reduction is not modelled).
package tcintegrations.items.modifiers.traits;

import slimeknights.tconstruct.library.modifiers.Modifier;

public class DragonScalesModifier extends Modifier {
}
