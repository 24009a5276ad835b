// The stand-in host (what ModLauncher and FML do for this mod): a java agent that starts Mixin with the mod's configs
// and weaves every class as it loads.
package standin.host;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class HostAgent {
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/", "com/google/", "org/junit/", "org/opentest4j/", "org/apache/maven/", "org/slf4j/",
            "standin/host/"};
    static volatile boolean started;

    private HostAgent() {
    }

    public static void premain(String configs, Instrumentation instrumentation) throws ReflectiveOperationException {
        started = true;
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : configs.split(",")) {
            Mixins.addConfiguration(config.trim());
        }
        // Without the DEFAULT phase no mixin is applied, and nothing says so.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = HostMixinService.factory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // The tests are no part of the game: they may sit in a mixin package, where Mixin refuses ordinary classes.
                boolean test = domain != null && domain.getCodeSource() != null
                        && domain.getCodeSource().getLocation().getPath().endsWith("/test-classes/");
                if (loader == null || redefined != null || name == null || test || skipped(name)) {
                    return null;
                }
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable error) {
                    // The JVM swallows what a transformer throws and loads the unwoven class: keep it for the tests.
                    Host.ERRORS.add(error);
                    System.err.println("[Host] Mixin failed on " + name + ": " + error);
                    return null;
                }
            }
        });
    }

    private static boolean skipped(String name) {
        for (String prefix : SKIPPED) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
