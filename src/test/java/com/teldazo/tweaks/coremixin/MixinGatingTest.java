/*
 * Tests that TeldazoTweaksMixinPlugin and two other mixin plugins switch gated mixins off when the
 * mod they patch is absent. Without hides one package from a fresh class loader and defines the
 * plugin class inside that loader, so the plugin's own lookups fail for the hidden package just as
 * they would if the mod weren't installed.
 */
package com.teldazo.tweaks.coremixin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import com.teldazo.tweaks.mixin.TeldazoTweaksMixinPlugin;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;

class MixinGatingTest {
    private static final String MIXINS = "com.teldazo.tweaks.mixin.";

    /** A class path on which one package is missing, as when that mod is not installed. */
    private static final class Without extends ClassLoader {
        private final String hidden;
        private final String own;

        /**
         * The hidden package is stored with slashes so it matches both class names and resource
         * paths.
         */
        Without(String hiddenPackage, String ownClass) {
            super(MixinGatingTest.class.getClassLoader());
            hidden = hiddenPackage.replace('.', '/');
            own = ownClass;
        }

        @Override
        protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            // Any class under the hidden prefix is reported missing.
            if (name.replace('.', '/').startsWith(hidden)) {
                throw new ClassNotFoundException(name);
            }
            // Every class except the plugin comes from the parent loader.
            if (!name.equals(own)) {
                return super.loadClass(name, resolve);
            }
            // The plugin is defined from the parent's bytes inside this loader, so the classes it
            // references resolve through here. A class this loader already defined is reused,
            // because defining it twice would throw.
            Class<?> loaded = findLoadedClass(name);
            try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                byte[] bytes = in.readAllBytes();
                return loaded != null ? loaded : defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }

        @Override
        public URL getResource(String name) {
            // Resource lookups under the hidden prefix also come back empty, so checks that probe
            // for a .class file see nothing.
            return name.startsWith(hidden) ? null : super.getResource(name);
        }

        IMixinConfigPlugin plugin(boolean load) throws ReflectiveOperationException {
            // The context loader is switched to this one while the plugin is built and loaded, so
            // lookups made through it also miss the hidden package; the finally block restores the
            // original.
            ClassLoader context = Thread.currentThread().getContextClassLoader();
            Thread.currentThread().setContextClassLoader(this);
            try {
                IMixinConfigPlugin plugin = (IMixinConfigPlugin) loadClass(own).getConstructor().newInstance();
                // Some plugins decide in onLoad, so those tests pass true to run it before asking.
                if (load) {
                    plugin.onLoad(null);
                }
                return plugin;
            } finally {
                Thread.currentThread().setContextClassLoader(context);
            }
        }
    }

    @Test
    void gatedMixinsStayOffWithoutTheirMods() throws Exception {
        Map<String, String> gates = Map.of(
                "ketting.PlayerAdvancementsReuseMixin", "org.kettingpowered.ketting.core",
                "c2meketting.ClassInstanceMultiMapIterationSafetyMixin", "com.ishland.c2me",
                "ae2.SpatialStoragePathFixMixin", "appeng.core",
                "hammerlib.HammerLibChunkUnloadFixMixin", "org.zeith",
                "create.CreateDeployerBucketPickupKettingFixMixin", "com.simibubi.create",
                "arsnouveau.ArsNouveauDominionWandKettingFixMixin", "com.hollingsworth.arsnouveau");
        String plugin = TeldazoTweaksMixinPlugin.class.getName();
        gates.forEach((mixin, mod) -> {
            try {
                // Hiding "absent." removes nothing real, so each mixin must apply; hiding its
                // mod's package must turn it off.
                assertTrue(new Without("absent.", plugin).plugin(false).shouldApplyMixin(null, MIXINS + mixin), mixin);
                assertFalse(new Without(mod, plugin).plugin(false).shouldApplyMixin(null, MIXINS + mixin), mixin);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        // These two mixins also need Ketting, so hiding Ketting alone turns them off.
        for (String mixin : new String[] {"c2meketting.ClassInstanceMultiMapIterationSafetyMixin",
                "create.CreateDeployerBucketPickupKettingFixMixin"}) {
            assertFalse(new Without("org.kettingpowered", plugin).plugin(false).shouldApplyMixin(null, MIXINS + mixin), mixin);
        }

        // Hiding the misanthropy package through BfcEmbeddiumAuCompatMixinPlugin must disable both
        // bfc mixins.
        IMixinConfigPlugin bfc = new Without("misanthropy", BfcEmbeddiumAuCompatMixinPlugin.class.getName()).plugin(true);
        assertFalse(bfc.shouldApplyMixin(null, MIXINS + "bfc.BfcBlockEntityExtendedBoundsGuardMixin"));
        assertFalse(bfc.shouldApplyMixin(null, MIXINS + "bfc.BfcEmbeddiumPhase2OcclusionCompatMixin"));
        assertFalse(new Without("foundationgames", RenderCompatMixinPlugin.class.getName()).plugin(true)
                .shouldApplyMixin(null, MIXINS + "ebe.EbeSectionUploadMixin"));
    }
}
