// Stand-in for Tinkers' Construct's ModuleHook: a key for one kind of hook.
package slimeknights.tconstruct.library.module;

public final class ModuleHook<T> {
}
