/*
 * Decides at load time which of the mod's mixins are applied, based on whether marker classes of
 * other mods can be loaded, and registers a MixinSquared annotation adjuster when the
 * VanillaBackport marker class is present. onLoad runs first: it reflectively initializes
 * MixinSquared and registers a dynamic proxy as the adjuster, and it sets compatReady only if
 * every step succeeds. shouldApplyMixin then gates the replacement egg mixin on compatReady, and
 * getMixins asks MixinSquared to reorder extensions when compatReady is set. The proxy's adjust
 * calls return null for one specific injector handler and pass every other annotation through
 * unchanged.
 */
package com.teldazo.tweaks.mixin;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public final class TeldazoTweaksMixinPlugin implements IMixinConfigPlugin {

    /**
     * Whether this class can be loaded is the only test for VanillaBackport in onLoad; when it
     * cannot, no adjuster is registered and compatReady stays false.
     */
    private static final String VB_PRESENCE_CLASS = "com.blackgear.vanillabackport.common.api.variant.VariantDataHolder";
    private static final String VB_THROWN_EGG_MIXIN =
        "com.blackgear.vanillabackport.core.mixin.common.entities.projectile.ThrownEggMixin";
    private static final String VB_HANDLER = "setChickenVariant";
    /**
     * The descriptor is compared exactly with the MethodNode in the adjuster, so any change to the
     * handler's parameter list means no match, and the annotation passes through untouched.
     */
    private static final String VB_HANDLER_DESC =
        "(Lnet/minecraft/world/phys/HitResult;Lorg/spongepowered/asm/mixin/injection/callback/CallbackInfo;"
            + "IILnet/minecraft/world/entity/animal/Chicken;)V";

    private static final String OUR_COMPAT_MIXIN =
        "com.teldazo.tweaks.mixin.vanillabackport.VanillaBackportThrownEggKettingFixMixin";
    private static final String KETTING = "org.kettingpowered.ketting.core.Ketting";
    private static final String C2ME = "com.ishland.c2me.C2MEMod";
    private static final String AE2 = "appeng.core.AppEng";
    private static final String HAMMERLIB = "org.zeith.api.level.IBlockEntityLevel";
    private static final String CREATE = "com.simibubi.create.Create";
    private static final String ARS_NOUVEAU = "com.hollingsworth.arsnouveau.ArsNouveau";

    /**
     * These flags are shared between onLoad, shouldApplyMixin, getMixins and the proxy callback.
     * compatReady gates the replacement mixin, and adjustmentLogged suppresses repeats of the
     * neutralization message.
     */
    private static volatile boolean compatReady;
    private static volatile boolean adjustmentLogged;

    @Override
    public void onLoad(String mixinPackage) {
        if (!classPresent(VB_PRESENCE_CLASS)) {
            return;
        }

        // Any Throwable lands in the catch, including a missing MixinSquared class or a reflective
        // failure. The catch leaves compatReady false, so the replacement mixin is skipped.
        try {
            Class<?> bootstrapClass = Class.forName("com.bawnorton.mixinsquared.MixinSquaredBootstrap");
            bootstrapClass.getMethod("init").invoke(null);

            Class<?> adjusterClass = Class.forName("com.bawnorton.mixinsquared.api.MixinAnnotationAdjuster");
            Class<?> registrarClass = Class.forName(
                "com.bawnorton.mixinsquared.adjuster.MixinAnnotationAdjusterRegistrar");

            // A proxy is needed because the adjuster interface is reachable only by reflection;
            // every call on it is routed to handleAdjusterInvocation.
            Object adjuster = Proxy.newProxyInstance(
                TeldazoTweaksMixinPlugin.class.getClassLoader(),
                new Class<?>[] { adjusterClass },
                TeldazoTweaksMixinPlugin::handleAdjusterInvocation);

            registrarClass.getMethod("register", adjusterClass).invoke(null, adjuster);
            // This is set only after register returns without throwing, so the replacement mixin
            // depends on the adjuster being registered.
            compatReady = true;

            System.out.println(
                "[TeldazoTweaks] Registered VanillaBackport/Ketting ThrownEgg compatibility patch.");
        } catch (Throwable throwable) {
            compatReady = false;

            System.err.println(
                "[TeldazoTweaks] Could not register VanillaBackport/Ketting ThrownEgg compatibility patch: "
                    + throwable);
        }
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // The replacement egg mixin depends solely on compatReady and is not gated by the
        // class-presence checks below.
        if (OUR_COMPAT_MIXIN.equals(mixinClassName)) {
            return compatReady;
        }

        // Each case requires all of its listed marker classes to be loadable. For example, the
        // C2ME iteration mixin needs both C2ME and Ketting, so it returns false when only Ketting
        // is present.
        return switch (mixinClassName) {
            case "com.teldazo.tweaks.mixin.ketting.PlayerAdvancementsReuseMixin",
                "com.teldazo.tweaks.mixin.ketting.EntityDataEnumSubclassFixMixin",
                "com.teldazo.tweaks.mixin.dotcoin.DotCoinCrossWorldRespawnFixMixin" ->
                    classPresent(KETTING);

            case "com.teldazo.tweaks.mixin.c2meketting.ClassInstanceMultiMapIterationSafetyMixin" ->
                classPresent(C2ME) && classPresent(KETTING);

            case "com.teldazo.tweaks.mixin.ae2.SpatialStoragePathFixMixin" ->
                classPresent(AE2);

            case "com.teldazo.tweaks.mixin.ae2.SpatialStorageBukkitIdentityFixMixin" ->
                classPresent(AE2) && classPresent(KETTING);

            case "com.teldazo.tweaks.mixin.hammerlib.HammerLibChunkUnloadFixMixin" ->
                classPresent(HAMMERLIB);

            case "com.teldazo.tweaks.mixin.create.CreateDeployerBucketPickupKettingFixMixin" ->
                classPresent(CREATE) && classPresent(KETTING);

            case "com.teldazo.tweaks.mixin.arsnouveau.ArsNouveauDominionWandKettingFixMixin" ->
                classPresent(ARS_NOUVEAU) && classPresent(KETTING);

            // Mixins not named above, such as the accessors, are always applied.
            default -> true;
        };
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        // Reordering is attempted only when registration worked; a failure is logged and ignored,
        // and returning null adds no extra mixins.
        if (compatReady) {
            try {
                Class<?> bootstrapClass = Class.forName(
                    "com.bawnorton.mixinsquared.MixinSquaredBootstrap");

                bootstrapClass.getMethod("reOrderExtensions").invoke(null);
            } catch (Throwable throwable) {
                System.err.println(
                    "[TeldazoTweaks] Could not reorder MixinSquared extensions: " + throwable);
            }
        }

        return null;
    }

    @Override
    public void preApply(
        String targetClassName,
        ClassNode targetClass,
        String mixinClassName,
        IMixinInfo mixinInfo
    ) {
    }

    @Override
    public void postApply(
        String targetClassName,
        ClassNode targetClass,
        String mixinClassName,
        IMixinInfo mixinInfo
    ) {
    }

    /**
     * Passing false loads the class without running its static initializers. Any failure, not just
     * ClassNotFoundException, counts as absent.
     */
    private static boolean classPresent(String name) {
        try {
            Class.forName(
                name,
                false,
                TeldazoTweaksMixinPlugin.class.getClassLoader());

            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    private static Object handleAdjusterInvocation(
        Object proxy,
        Method method,
        Object[] args
    ) {
        String methodName = method.getName();

        // Arguments are read by position: index 1 is the mixin class name, index 2 is the
        // annotated MethodNode, and index 3 is the annotation info that is returned to keep it.
        if ("adjust".equals(methodName)) {
            String mixinClassName = (String) args[1];
            MethodNode methodNode = (MethodNode) args[2];
            Object annotationInfo = args[3];

            if (VB_THROWN_EGG_MIXIN.equals(mixinClassName)
                && VB_HANDLER.equals(methodNode.name)
                && VB_HANDLER_DESC.equals(methodNode.desc)) {

                if (!adjustmentLogged) {
                    adjustmentLogged = true;

                    System.out.println(
                        "[TeldazoTweaks] Neutralized VanillaBackport ThrownEgg LVT injector; "
                            + "Ketting-safe replacement is active.");
                }

                // Null is returned in place of the annotation info only for the one handler
                // matching class, name and descriptor.
                return null;
            }

            return annotationInfo;
        }

        // Object methods are answered here because the proxy has no other implementation.
        // Identity-based hashCode and equals make it behave like a plain object.
        if ("toString".equals(methodName)) {
            return "TeldazoTweaksVanillaBackportThrownEggAdjuster";
        }

        if ("hashCode".equals(methodName)) {
            return System.identityHashCode(proxy);
        }

        if ("equals".equals(methodName)) {
            return proxy == args[0];
        }

        // Any other interface method returns null.
        return null;
    }
}
