/*
 * Decides once, at load, whether Brute Force Culling is installed and which visibility methods the
 * occlusion culler declares, reading class bytes through Mixin's bytecode provider without loading
 * the classes. onLoad fills three flags that shouldApplyMixin reads afterwards; until onLoad runs
 * they are false. When BFC is present but isSectionVisible is absent, it builds a dynamic proxy of
 * MixinSquared's canceller interface by reflection and registers it, so BFC's own OcclusionCuller
 * mixin is dropped. The remaining plugin hooks return null or do nothing.
 */
package com.teldazo.tweaks.coremixin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.service.MixinService;

/** <p>Gates the Brute Force Culling compatibility mixins on the Embeddium
 * occlusion culler layout. When BFC is present and the legacy
 * {@code isSectionVisible} method is absent, BFC's own OcclusionCuller mixin
 * is cancelled through MixinSquared, if available.</p>
 */
public final class BfcEmbeddiumAuCompatMixinPlugin implements IMixinConfigPlugin {

    /**
     * Compared by exact equality with the mixin class name that MixinSquared passes to
     * shouldCancel.
     */
    private static final String BFC_OCCLUSION_MIXIN =
            "misanthropy.brute_force_culling_revived.mixin.sodium.MixinOcclusionCuller";

    private static final String OCCLUSION_CULLER =
            "me.jellysquid.mods.sodium.client.render.chunk.occlusion.OcclusionCuller";

    private static final String BFC_MANAGER =
            "misanthropy.brute_force_culling_revived.api.CullingStateManager";

    /**
     * The three flags are written only in onLoad and read only by shouldApplyMixin.
     */
    private boolean bfcPresent;
    private boolean legacyVisibilityPresent;
    private boolean phase2VisibilityPresent;

    @Override
    public void onLoad(String mixinPackage) {
        bfcPresent = hasClassNode(BFC_MANAGER);
        // Matches by method name alone, so any overload or descriptor with that name counts as
        // present.
        legacyVisibilityPresent = hasMethod(OCCLUSION_CULLER, "isSectionVisible");
        phase2VisibilityPresent = hasMethod(OCCLUSION_CULLER, "computePassVisibility");

        // Without the legacy visibility method, BFC's OcclusionCuller mixin
        // is cancelled through a MixinSquared canceller proxy.
        if (bfcPresent && !legacyVisibilityPresent) {
            try {
                ClassLoader loader = BfcEmbeddiumAuCompatMixinPlugin.class.getClassLoader();
                // Resolved without initialisation through the plugin's own loader; a
                // ClassNotFoundException here means MixinSquared is absent and is ignored below,
                // leaving BFC's mixin in place.
                Class<?> cancellerType = Class.forName(
                        "com.bawnorton.mixinsquared.api.MixinCanceller", false, loader);
                Class<?> registrarType = Class.forName(
                        "com.bawnorton.mixinsquared.canceller.MixinCancellerRegistrar",
                        false, loader);
                // Every call on the proxy, including equals, hashCode and toString, is routed to
                // invokeCanceller.
                InvocationHandler handler =
                        (proxy, method, args) -> invokeCanceller(proxy, method, args);
                Object canceller = Proxy.newProxyInstance(
                        loader, new Class<?>[]{cancellerType}, handler);
                // Looks up a public register method that takes the canceller interface and calls
                // it statically with a null receiver; a missing method or a failing call is
                // rethrown as IllegalStateException, which aborts the load.
                Method register = registrarType.getMethod("register", cancellerType);
                register.invoke(null, canceller);
                System.out.println(
                        "[TeldazoTweaks/Core] Registered BFC Embeddium PHASE2 compatibility replacement guard");
            } catch (ClassNotFoundException optionalMixinSquaredUnavailable) {
                // MixinSquared is optional; without it nothing is cancelled.
            } catch (ReflectiveOperationException error) {
                throw new IllegalStateException(
                        "Could not register BFC compatibility guard", error);
            }
        }
    }

    /**
     * Implements the proxy by method name. shouldCancel reads args[1] as the mixin class name and
     * returns true only for BFC's OcclusionCuller mixin; any other name returns false. equals and
     * hashCode use identity, so each proxy equals only itself. Any other method throws
     * UnsupportedOperationException.
     */
    private static Object invokeCanceller(Object proxy, Method method, Object[] args) {
        return switch (method.getName()) {
            case "shouldCancel" -> {
                String mixinClassName = (String) args[1];
                boolean cancel = BFC_OCCLUSION_MIXIN.equals(mixinClassName);
                if (cancel) {
                    System.out.println(
                            "[TeldazoTweaks/Core] Cancelled incompatible BFC mixin: " + mixinClassName);
                }
                yield cancel;
            }
            case "toString" -> "FarlandsTweaksBfcEmbeddiumPhase2Canceller";
            case "hashCode" -> System.identityHashCode(proxy);
            case "equals" -> proxy == args[0];
            default -> throw new UnsupportedOperationException(method.toString());
        };
    }

    /**
     * Success of getClassNode means the class exists. Absence gives false, and any other exception
     * is logged and also gives false, so a read failure switches off the BFC-dependent paths
     * rather than stopping the load.
     */
    private static boolean hasClassNode(String className) {
        try {
            MixinService.getService().getBytecodeProvider().getClassNode(className);
            return true;
        } catch (ClassNotFoundException absent) {
            return false;
        } catch (Exception error) {
            System.out.println(
                    "[TeldazoTweaks/Core] Could not inspect class " + className + ": " + error);
            return false;
        }
    }

    /**
     * Only methods declared in the class node itself are scanned; inherited methods are not seen.
     */
    private static boolean hasMethod(String className, String methodName) {
        try {
            ClassNode node = MixinService.getService().getBytecodeProvider().getClassNode(className);
            for (MethodNode method : node.methods) {
                if (methodName.equals(method.name)) {
                    return true;
                }
            }
            return false;
        } catch (ClassNotFoundException absent) {
            return false;
        } catch (Exception error) {
            System.out.println(
                    "[TeldazoTweaks/Core] Could not inspect " + className + ": " + error);
            return false;
        }
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    /**
     * Selects mixins by name suffix. The extended-bounds guard needs only BFC. The phase-2 compat
     * mixin additionally needs isSectionVisible to be absent and computePassVisibility to be
     * present, so BFC with both methods present gives false. Every other mixin in the config
     * applies unconditionally.
     */
    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        if (mixinClassName.endsWith("bfc.BfcBlockEntityExtendedBoundsGuardMixin")) {
            return bfcPresent;
        }
        if (mixinClassName.endsWith("bfc.BfcEmbeddiumPhase2OcclusionCompatMixin")) {
            return bfcPresent && !legacyVisibilityPresent && phase2VisibilityPresent;
        }
        return true;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        // Null adds no mixins beyond those listed in the config.
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass,
            String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass,
            String mixinClassName, IMixinInfo mixinInfo) {
    }
}
