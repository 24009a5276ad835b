// Stand-in for Tinkers' Construct's ModDataNBT: a tool's modifier data (only passed along here).
package slimeknights.tconstruct.library.tools.nbt;

public class ModDataNBT {
}
