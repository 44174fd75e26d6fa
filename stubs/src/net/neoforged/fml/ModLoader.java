// Stand-in for FML's mod loader: finds each mod of a META-INF/neoforge.mods.toml on the classpath by its @Mod class,
// builds its mod bus, constructs it, registers its @EventBusSubscriber classes (client and server side both: it is
// one integrated game), then posts the registry and setup events in the game's order. It loads once.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static final Map<String, Object> MODS = new LinkedHashMap<>();

    private ModLoader() {
    }

    /** Loads every mod on the classpath, the first time; returns the constructed mods by id. */
    public static synchronized Map<String, Object> load() {
        if (!MODS.isEmpty()) {
            return MODS;
        }
        List<IEventBus> modBuses = new ArrayList<>();
        try {
            for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources(MODS_TOML))) {
                Path root = Path.of(toml.toURI()).getParent().getParent();
                List<Class<?>> classes = classesUnder(root);
                for (String modId : modIds(toml)) {
                    modBuses.add(construct(modId, classes));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }

        List<Supplier<Event>> events = new ArrayList<>();
        BuiltInRegistries.keys().forEach(key -> events.add(() -> new RegisterEvent(key)));
        events.add(RegisterPayloadHandlersEvent::new);
        events.add(RegisterMenuScreensEvent::new);
        events.add(EntityRenderersEvent.RegisterRenderers::new);
        events.add(RegisterKeyMappingsEvent::new);
        for (Supplier<Event> event : events) {
            modBuses.forEach(bus -> bus.post(event.get()));
        }
        return MODS;
    }

    private static IEventBus construct(String modId, List<Class<?>> classes) {
        Class<?> modClass = classes.stream()
                .filter(type -> type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class found"));
        IEventBus modBus = BusBuilder.builder().build();
        try {
            // Only a constructor whose one parameter is an IEventBus is accepted here, while FML
            // also accepts constructors that take the ModContainer or the Dist.
            Constructor<?> constructor = modClass.getConstructor(IEventBus.class);
            MODS.put(modId, constructor.newInstance(modBus));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct mod " + modId, e);
        }
        String modPackage = modClass.getPackageName() + ".";
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // A subscriber here must name this mod id outright and sit under the mod class's
            // package, while FML gives an empty modid the id of the mod whose file holds the
            // class.
            if (subscriber != null && type.getName().startsWith(modPackage) && subscriber.modid().equals(modId)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        return modBus;
    }

    private static List<String> modIds(URL toml) throws IOException {
        List<String> ids = new ArrayList<>();
        String section = "";
        try (InputStream in = toml.openStream()) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                if (line.trim().startsWith("[")) {
                    section = line.trim();
                }
                Matcher matcher = MOD_ID.matcher(line);
                if (section.equals("[[mods]]") && matcher.find()) {
                    ids.add(matcher.group(1));
                }
            }
        }
        return ids;
    }

    private static List<Class<?>> classesUnder(Path root) throws IOException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                try {
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
                } catch (ClassNotFoundException | LinkageError e) {
                    // A class that cannot be loaded is no mod's entry point.
                }
            }
        }
        return classes;
    }
}
