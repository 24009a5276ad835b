/*
 * Mixin config plugin that decides once, at load time, whether the mixins in its config apply.
 * onLoad sets the enabled flag from two class-loader probes, and shouldApplyMixin hands that flag
 * back for every target and mixin pair. The other hooks are empty or return null, so the config's
 * own mixin list and the default refmap handling stay in effect.
 */
package com.teldazo.tweaks.mixin.harium;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Enables the Harium compatibility mixins only when running on Ketting with
 * Harium's mixin config present.
 */
public final class HariumKettingMixinPlugin implements IMixinConfigPlugin {
    /**
     * Set only in onLoad. It is false before that call and stays false if either probe fails.
     */
    private boolean enabled;

    @Override
    public void onLoad(String mixinPackage) {
        // Both probes must succeed. The class probe runs first and short-circuits the resource
        // lookup when it fails.
        enabled = classPresent("org.kettingpowered.ketting.core.Ketting")
                && resourcePresent("harium.mixins.json");
        if (enabled) {
            System.out.println("[TeldazoTweaks] Enabled Harium/Ketting inline block-access compatibility patch.");
        }
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Every target and mixin gets the same answer, so the whole config applies or none of it
        // does.
        return enabled;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    private static boolean classPresent(String className) {
        try {
            // Passing false loads the class without running its static initializers. Any
            // Throwable, including linkage errors, counts as absent.
            Class.forName(className, false, HariumKettingMixinPlugin.class.getClassLoader());
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    private static boolean resourcePresent(String path) {
        try {
            // The lookup goes through this plugin's class loader. A null result or any thrown
            // error means absent.
            return HariumKettingMixinPlugin.class.getClassLoader().getResource(path) != null;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
