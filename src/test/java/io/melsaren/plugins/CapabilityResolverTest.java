/*
 * Checks CapabilityResolver against the default registry. It covers which requests are met, with
 * and without a platform, and which manifests and permissions come back. It also covers how unmet
 * required requests are reported and how pluginsFor follows aliases.
 */
package io.melsaren.plugins;

import io.melsaren.core.Capabilities;
import io.melsaren.core.Capability;
import io.melsaren.plugins.nativebridge.NativePluginManifest;
import io.melsaren.plugins.nativebridge.Permission;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CapabilityResolverTest {

    /**
     * Mirrors the example's Screen; payments is met by nothing, so it is missing from the resolved
     * keys.
     */
    @Capability("storage")
    @Capability("camera")
    @Capability(value = "payments", optional = true)
    static final class Screen {
    }

    /**
     * Uses the Capabilities container form, so the resolver has to find tags written this way too;
     * Time Travel is met by nothing on any platform.
     */
    @Capabilities({@Capability("gps"), @Capability("camera"), @Capability("Time Travel")})
    static final class Hungry {
    }

    private final CapabilityResolver resolver = new CapabilityResolver(PluginRegistry.defaults());

    @Test
    void resolvesWithAndWithoutPlatformDroppingUnmetOptionalRequests() {
        CapabilityResolution any = resolver.resolve(Screen.class);
        CapabilityResolution android = resolver.resolve(Screen.class, "android");

        assertEquals(Screen.class.getName(), any.requester());
        assertNull(any.platform());
        assertEquals("android", android.platform());
        assertEquals(Set.of("storage", "camera"), android.plugins().keySet());
        // camera has no registered plugin tagged with it, yet it stays a key because android
        // manifests meet it.
        assertTrue(android.plugins().get("camera").isEmpty());
        assertEquals(List.of("local-storage", "session-storage", "secure-storage", "cookies", "cache-storage",
                "camera", "qr-scanner", "barcode-scanner"),
                android.manifests().stream().map(NativePluginManifest::name).toList());
        // Across all eight manifests, only CAMERA and PHOTO_LIBRARY are expected.
        assertEquals(Set.of(Permission.CAMERA, Permission.PHOTO_LIBRARY), android.permissions());
        // Leaving the platform out gives the same manifest list as android for these requests.
        assertEquals(any.manifests(), android.manifests());
    }

    @Test
    void listsEveryUnmetRequiredRequestAndChecksPlatformOnlyForManifests() {
        // gps is met on the web by the registered GeolocationPlugin and GpsPlugin; camera only by
        // mobile manifests.
        UnsatisfiedCapabilityException error =
                assertThrows(UnsatisfiedCapabilityException.class, () -> resolver.resolve(Hungry.class, "web"));

        // Every unmet required request is listed, in request order, not just the first; gps drops
        // out because registered plugins meet it.
        assertEquals(List.of("camera", "Time Travel"), error.capabilities());
        assertTrue(error.getMessage().contains("on platform 'web'"));
        // With no platform, the camera manifests count, so only Time Travel is left unmet.
        assertEquals(List.of("Time Travel"), assertThrows(UnsatisfiedCapabilityException.class,
                () -> resolver.resolve(Hungry.class)).capabilities());
    }

    @Test
    void pluginsForGoesThroughAliases() {
        // local_storage reaches these six plugins through an alias, and they are expected in
        // exactly this order.
        assertEquals(List.of(LocalStorage.class, SessionStorage.class, CookiesPlugin.class, StoragePlugin.class,
                CacheStoragePlugin.class, FileBlobPlugin.class),
                resolver.pluginsFor("local_storage").stream().map(Object::getClass).toList());
    }
}
