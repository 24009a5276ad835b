// Stand-in for Tinkers' Construct's NoLevelsModifier: a modifier whose level is not shown (display is not modelled).
package slimeknights.tconstruct.library.modifiers.impl;

import slimeknights.tconstruct.library.modifiers.Modifier;

public class NoLevelsModifier extends Modifier {
}
