// Stand-in for Minecraft's Language: every assets/<namespace>/lang/en_us.json in the classpath's folders, merged.
package net.minecraft.locale;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class Language {
    private static Language instance;

    private final Map<String, String> storage;

    private Language(Map<String, String> storage) {
        this.storage = storage;
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language(load());
        }
        return instance;
    }

    public String getOrDefault(String key) {
        return storage.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        Map<String, String> storage = new HashMap<>();
        try {
            for (URL assets : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                // Assets inside jars are skipped here, so their lang files add nothing; the game
                // reads lang files from every loaded resource pack.
                if (!"file".equals(assets.getProtocol())) {
                    continue;
                }
                List<Path> namespaces;
                try (Stream<Path> list = Files.list(Path.of(assets.toURI()))) {
                    namespaces = list.toList();
                }
                for (Path namespace : namespaces) {
                    Path lang = namespace.resolve("lang/en_us.json");
                    if (Files.isRegularFile(lang)) {
                        try (Reader reader = Files.newBufferedReader(lang)) {
                            storage.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return storage;
    }
}
