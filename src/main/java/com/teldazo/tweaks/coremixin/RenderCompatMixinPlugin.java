/*
 * Turns on every mixin in its config only when Mixin's bytecode provider can read both the EBE
 * dynamic model class and Embeddium's render section manager. The decision is made once in onLoad
 * and stored in a single flag. shouldApplyMixin returns that flag regardless of target or mixin
 * name.
 */
package com.teldazo.tweaks.coremixin;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.service.MixinService;

/** Applies the Embeddium bridge only when both Sodium and EBE are actually
 * present, checked through Mixin's class-node reader.
 */
public final class RenderCompatMixinPlugin implements IMixinConfigPlugin {

    private boolean ebeBridge;

    @Override
    public void onLoad(String mixinPackage) {
        // Because && short-circuits, the Sodium class is looked up only after the EBE class is
        // found.
        ebeBridge = exists("foundationgames.enhancedblockentities.client.model.DynamicBakedModel")
                && exists("me.jellysquid.mods.sodium.client.render.chunk.RenderSectionManager");
        if (ebeBridge) {
            System.out.println("[TeldazoTweaks/Core] Enabling EBE/Embeddium mesh-state compatibility");
        }
    }

    /**
     * Unlike the BFC plugin's check, any inspection error other than absence is rethrown, so a
     * broken class read stops loading instead of quietly disabling the bridge.
     */
    private static boolean exists(String className) {
        try {
            MixinService.getService().getBytecodeProvider().getClassNode(className);
            return true;
        } catch (ClassNotFoundException optionalModIsAbsent) {
            return false;
        } catch (Exception error) {
            throw new IllegalStateException(
                    "Cannot inspect optional render compatibility: " + className, error);
        }
    }

    @Override
    public boolean shouldApplyMixin(String target, String mixinClassName) {
        return ebeBridge;
    }

    /**
     * Null keeps the config's own refmap and mixin list; the other hooks do nothing.
     */
    @Override public String getRefMapperConfig() { return null; }
    @Override public List<String> getMixins() { return null; }
    @Override public void acceptTargets(Set<String> my, Set<String> others) {}
    @Override public void preApply(String target, ClassNode node,
            String mixin, IMixinInfo info) {}
    @Override public void postApply(String target, ClassNode node,
            String mixin, IMixinInfo info) {}
}
