// The stand-in host (what FML does for this mod): constructs the @Mod class, hands events to the
// @Mod.EventBusSubscriber classes, checks a peer's channel versions, and keeps the Mixin errors met while weaving.
package standin.host;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkRegistry;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class Host {
    static final List<Throwable> ERRORS = new CopyOnWriteArrayList<>();
    private static final String MOD = Type.getDescriptor(Mod.class);
    private static final String SUBSCRIBER = Type.getDescriptor(Mod.EventBusSubscriber.class);

    private Host() {
    }

    /** The Mixin errors met while weaving (the JVM would otherwise load the unwoven class without a word). */
    public static List<Throwable> errors() {
        return ERRORS;
    }

    /** Constructs each @Mod class of the mod, as FML does. */
    public static List<Object> constructMods() throws ReflectiveOperationException, IOException {
        List<Object> mods = new ArrayList<>();
        for (ClassNode node : modClasses()) {
            if (annotation(node, MOD) != null) {
                mods.add(Class.forName(node.name.replace('/', '.')).getConstructor().newInstance());
            }
        }
        return mods;
    }

    /** Hands a client mod-bus event to the static @SubscribeEvent handlers of the client's MOD-bus subscribers. */
    public static <E extends Event> E postClientModEvent(E event) throws ReflectiveOperationException, IOException {
        for (ClassNode node : modClasses()) {
            AnnotationNode subscriber = annotation(node, SUBSCRIBER);
            if (subscriber == null || !value(subscriber, "bus", "FORGE").equals("MOD") || !value(subscriber, "value", "CLIENT").contains("CLIENT")) {
                continue;
            }
            for (Method method : Class.forName(node.name.replace('/', '.')).getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                        && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
                    method.setAccessible(true);
                    method.invoke(null, event);
                }
            }
        }
        return event;
    }

    /** Whether a client that sent these channel versions may join. */
    public static boolean acceptsClient(Map<ResourceLocation, String> clientVersions) {
        List<ResourceLocation> refused = NetworkRegistry.refusedChannels(clientVersions, true);
        System.out.println("[Host] Client channels " + clientVersions + ": " + (refused.isEmpty() ? "accepted" : "refused on " + refused));
        return refused.isEmpty();
    }

    private static String value(AnnotationNode annotation, String name, String defaultValue) {
        for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(name)) {
                Object value = annotation.values.get(i + 1);
                // Enum constants come as {descriptor, name}, arrays as lists of them.
                return value instanceof List<?> list ? list.stream().map(v -> ((String[]) v)[1]).toList().toString()
                        : ((String[]) value)[1];
            }
        }
        return defaultValue;
    }

    private static AnnotationNode annotation(ClassNode node, String descriptor) {
        return node.visibleAnnotations == null ? null
                : node.visibleAnnotations.stream().filter(a -> a.desc.equals(descriptor)).findFirst().orElse(null);
    }

    /** The mod's classes, read (not loaded: its mixin classes may not be) from where its mods.toml lies. */
    private static List<ClassNode> modClasses() throws IOException {
        URL modsToml = Host.class.getClassLoader().getResource("META-INF/mods.toml");
        Path root;
        try {
            URI uri = modsToml.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException alreadyOpen) {
                    // read it through the open one
                }
            }
            root = Path.of(uri).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        List<ClassNode> nodes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root.resolve("com/teldazo"))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class")).sorted()::iterator) {
                try (InputStream in = Files.newInputStream(file)) {
                    ClassNode node = new ClassNode();
                    new ClassReader(in.readAllBytes()).accept(node, ClassReader.SKIP_CODE);
                    nodes.add(node);
                }
            }
        }
        return nodes;
    }
}
