// Stand-in for Tinkers' Construct's ModifierEntry: a modifier and its level on a tool (only passed along here).
package slimeknights.tconstruct.library.modifiers;

public class ModifierEntry {
}
