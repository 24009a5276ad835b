// Stand-in for Tinkers' Construct's ModifierNBT: a tool's modifier list (only passed along here).
package slimeknights.tconstruct.library.tools.nbt;

public class ModifierNBT {
}
