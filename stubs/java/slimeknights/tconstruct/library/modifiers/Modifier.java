// Stand-in for Tinkers' Construct's Modifier: a modifier answers the hooks it registers.
package slimeknights.tconstruct.library.modifiers;

import slimeknights.tconstruct.library.module.ModuleHook;
import slimeknights.tconstruct.library.module.ModuleHookMap;

public class Modifier {
    private final ModuleHookMap hooks;

    public Modifier() {
        ModuleHookMap.Builder hookBuilder = new ModuleHookMap.Builder();
        registerHooks(hookBuilder);
        hooks = hookBuilder.build();
    }

    protected void registerHooks(ModuleHookMap.Builder hookBuilder) {
    }

    public final <T> T getHook(ModuleHook<T> hook) {
        // Unregistered hook gives null here; Tinkers' Construct gives its default.
        return hooks.get(hook);
    }
}
