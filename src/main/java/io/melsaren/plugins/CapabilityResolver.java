/*
 * Resolves the capabilities a class requests through its Capability annotations against two
 * sources: plugins in a PluginRegistry and native manifests found in NativePluginCatalog. The
 * constructor indexes registry.all() once by canonical capability id, so the index reflects the
 * registry as it was at that moment. Plugin annotations and requested values both pass through
 * canonical, which is how aliases such as "http" and "fetch" meet under "network". resolve gathers
 * the matched plugins, the manifests and their permissions, and throws
 * UnsatisfiedCapabilityException naming every required capability it could not meet.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capability;
import io.melsaren.plugins.nativebridge.NativePluginCatalog;
import io.melsaren.plugins.nativebridge.NativePluginManifest;
import io.melsaren.plugins.nativebridge.Permission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class CapabilityResolver {

    /**
     * Maps a canonical capability id to native catalog names; keys must be canonical ids, because
     * resolve looks them up only after calling canonical.
     */
    private static final Map<String, List<String>> CAPABILITY_MANIFESTS = buildManifestMap();

    private final PluginRegistry registry;
    /**
     * Canonical id to plugins in registry order; a plugin is added once per annotation, so two of
     * its annotations that canonicalize alike, such as "http" and "fetch", list it twice under
     * "network".
     */
    private final Map<String, List<MelsarenPlugin>> byCapability;

    public CapabilityResolver(PluginRegistry registry) {
        this.registry = registry;
        this.byCapability = indexByCapability(registry);
    }

    /**
     * Same as resolve with a null platform, which skips the platform check.
     */
    public CapabilityResolution resolve(Class<?> type) {
        return resolve(type, null);
    }

    /**
     * Example: a class annotated "HTTP" canonicalizes to "network" and takes the plugins indexed
     * there, plus whichever of http, network and advanced-http the catalog knows.
     */
    public CapabilityResolution resolve(Class<?> type, String platform) {
        List<Capability> requested = requestedCapabilities(type);
        Map<String, List<MelsarenPlugin>> matchedPlugins = new LinkedHashMap<>();
        Set<NativePluginManifest> matchedManifests = new LinkedHashSet<>();
        // Sorted by Permission's natural order, which also drops permissions shared by several
        // manifests.
        Set<Permission> permissions = new TreeSet<>();
        List<String> unsatisfied = new ArrayList<>();

        for (Capability cap : requested) {
            String id = canonical(cap.value());
            List<MelsarenPlugin> plugins = byCapability.getOrDefault(id, List.of());
            List<NativePluginManifest> manifests = manifestsFor(id);
            boolean satisfied = !plugins.isEmpty() || !manifests.isEmpty();
            // The platform only narrows manifest-only matches: any plugin satisfies the capability
            // on every platform, and otherwise at least one manifest must support the platform.
            if (platform != null && satisfied) {
                satisfied = !plugins.isEmpty() || manifests.stream()
                        .anyMatch(manifest -> manifest.supports(platform));
            }
            // An unmet optional capability is dropped silently; an unmet required one is recorded
            // by its annotation value, not its canonical id.
            if (!satisfied) {
                if (!cap.optional()) {
                    unsatisfied.add(cap.value());
                }
                continue;
            }
            // Every manifest found for the id is kept with its permissions, including ones that do
            // not support the given platform.
            matchedPlugins.put(id, plugins);
            for (NativePluginManifest m : manifests) {
                matchedManifests.add(m);
                permissions.addAll(m.permissions());
            }
        }

        // Failing only after the loop lets the exception list every missing capability at once.
        if (!unsatisfied.isEmpty()) {
            throw new UnsatisfiedCapabilityException(type, unsatisfied, platform);
        }

        // The read-only views keep the insertion order of matchedPlugins and the sorted order of
        // permissions. List.copyOf keeps the manifest order.
        return new CapabilityResolution(
                type.getName(),
                platform,
                Collections.unmodifiableMap(matchedPlugins),
                List.copyOf(matchedManifests),
                Collections.unmodifiableSet(permissions)
        );
    }

    public PluginRegistry registry() {
        return registry;
    }
    /**
     * Canonicalizes the id first, so "sqlite" finds plugins annotated "database"; unknown ids give
     * an empty list.
     */
    public List<MelsarenPlugin> pluginsFor(String capabilityId) {
        return byCapability.getOrDefault(canonical(capabilityId), List.of());
    }

    /**
     * getAnnotationsByType also unwraps repeated annotations; a class with none yields an empty
     * list, and resolve then returns an empty resolution.
     */
    private static List<Capability> requestedCapabilities(Class<?> type) {
        return List.of(type.getAnnotationsByType(Capability.class));
    }

    private static Map<String, List<MelsarenPlugin>> indexByCapability(PluginRegistry registry) {
        Map<String, List<MelsarenPlugin>> index = new LinkedHashMap<>();
        for (MelsarenPlugin plugin : registry.all()) {
            for (Capability cap : plugin.getClass().getAnnotationsByType(Capability.class)) {
                index.computeIfAbsent(canonical(cap.value()), key -> new ArrayList<>()).add(plugin);
            }
        }
        return index;
    }

    /**
     * Names the catalog does not know are skipped, so an id with a map entry can still yield no
     * manifests.
     */
    private static List<NativePluginManifest> manifestsFor(String capabilityId) {
        List<NativePluginManifest> out = new ArrayList<>();
        for (String name : CAPABILITY_MANIFESTS.getOrDefault(capabilityId, List.of())) {
            NativePluginCatalog.find(name).ifPresent(out::add);
        }
        return out;
    }

    /**
     * Example: " Web Crypto!" trims to "Web Crypto!", lowercases to "web crypto!", turns each run
     * of other characters into one dash giving "web-crypto-", then loses the edge dash to
     * "web-crypto", which the switch maps to "security". Null becomes "".
     */
    static String canonical(String value) {
        String normalized = value == null
                ? ""
                : value.trim()
                .toLowerCase(Locale.ROOT)
                .replace('_', '-')
                .replaceAll("[^a-z0-9]+", "-")
                .replaceAll("^-|-$", "");
        // Ids not listed, such as "camera" or "system", pass through unchanged, and every target
        // id maps to itself, so applying canonical twice gives the same result.
        return switch (normalized) {
            case "local-storage", "session-storage", "cache", "cache-storage", "cookies", "cookie" -> "storage";
            case "db", "indexeddb", "indexed-db", "sqlite" -> "database";
            case "file", "filesystem", "file-system", "file-system-access" -> "files";
            case "net", "http", "fetch" -> "network";
            case "websocket", "sse", "events", "realtime" -> "realtime";
            case "geolocation", "gps", "location" -> "location";
            case "sensor", "motion", "orientation" -> "sensors";
            case "bluetooth", "usb", "serial", "nfc", "hardware" -> "hardware";
            case "canvas", "webgl", "webgpu", "graphics" -> "graphics";
            case "crypto", "web-crypto", "security" -> "security";
            case "auth", "biometrics", "identity" -> "identity";
            case "notification", "notify", "notifications" -> "notifications";
            case "worker", "workers", "service-worker", "background" -> "background";
            case "perf", "performance" -> "performance";
            case "ai", "web-ai", "on-device-ai" -> "ai";
            default -> normalized;
        };
    }

    /**
     * Some catalog names sit under several ids, such as "qr-scanner" under camera and scanner, so
     * one manifest can match several capabilities; the set in resolve keeps it once.
     */
    private static Map<String, List<String>> buildManifestMap() {
        Map<String, List<String>> map = new LinkedHashMap<>();
        map.put("storage", List.of("local-storage", "session-storage", "secure-storage", "cookies", "cache-storage"));
        map.put("database", List.of("indexed-db", "sqlite"));
        map.put("files", List.of("filesystem", "file-system-access", "file-opener", "file-transfer"));
        map.put("network", List.of("http", "network", "advanced-http"));
        map.put("realtime", List.of("websocket", "sse"));
        map.put("media", List.of("media", "media-capture", "media-session", "media-notifications", "file-preview"));
        map.put("camera", List.of("camera", "qr-scanner", "barcode-scanner"));
        map.put("scanner", List.of("qr-scanner", "barcode-scanner"));
        map.put("audio", List.of("media", "media-capture"));
        map.put("video", List.of("media-capture", "screen-capture"));
        map.put("location", List.of("gps", "background-location"));
        map.put("sensors", List.of("device-motion", "device-orientation", "gyroscope", "proximity", "light-sensor"));
        map.put("hardware", List.of("bluetooth-le", "usb-serial", "nfc", "flashlight"));
        map.put("graphics", List.of("graphics"));
        map.put("ai", List.of("web-ai", "ai-tags", "on-device-ai"));
        map.put("security", List.of("web-crypto", "secure-storage"));
        map.put("identity", List.of("biometrics", "fingerprint"));
        map.put("notifications", List.of("local-notifications", "firebase-messaging"));
        map.put("background", List.of("worker", "background-mode", "background-fetch", "foreground-service"));
        map.put("performance", List.of("performance"));
        map.put("system", List.of("platform", "device", "history", "location", "url", "intl", "app", "android-back"));
        return Map.copyOf(map);
    }
}
