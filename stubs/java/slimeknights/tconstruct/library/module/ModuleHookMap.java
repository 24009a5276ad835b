// Stand-in for Tinkers' Construct's ModuleHookMap: which object answers each hook.
package slimeknights.tconstruct.library.module;

import java.util.HashMap;
import java.util.Map;

public final class ModuleHookMap {
    private final Map<ModuleHook<?>, Object> hooks;

    private ModuleHookMap(Map<ModuleHook<?>, Object> hooks) {
        this.hooks = hooks;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(ModuleHook<T> hook) {
        return (T) hooks.get(hook);
    }

    public static final class Builder {
        private final Map<ModuleHook<?>, Object> hooks = new HashMap<>();

        @SafeVarargs
        public final <T> Builder addHook(T object, ModuleHook<? super T>... hooks) {
            // A second object for the same hook replaces the first; Tinkers' Construct merges
            // them.
            for (ModuleHook<? super T> hook : hooks) this.hooks.put(hook, object);
            return this;
        }

        public ModuleHookMap build() {
            return new ModuleHookMap(Map.copyOf(hooks));
        }
    }
}
