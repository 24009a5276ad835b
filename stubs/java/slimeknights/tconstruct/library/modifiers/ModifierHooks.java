// Stand-in for Tinkers' Construct's ModifierHooks: only the hooks the mod uses.
package slimeknights.tconstruct.library.modifiers;

import slimeknights.tconstruct.library.modifiers.hook.combat.MeleeHitModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.ranged.ProjectileHitModifierHook;
import slimeknights.tconstruct.library.modifiers.hook.ranged.ProjectileLaunchModifierHook;
import slimeknights.tconstruct.library.module.ModuleHook;

public final class ModifierHooks {
    /**
     * Unlike Tinkers' Construct, these hooks carry no id or default instance.
     */
    public static final ModuleHook<MeleeHitModifierHook> MELEE_HIT = new ModuleHook<>();
    public static final ModuleHook<ProjectileHitModifierHook> PROJECTILE_HIT = new ModuleHook<>();
    public static final ModuleHook<ProjectileLaunchModifierHook> PROJECTILE_LAUNCH = new ModuleHook<>();
}
