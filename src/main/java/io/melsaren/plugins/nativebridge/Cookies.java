package io.melsaren.plugins.nativebridge;

import java.util.LinkedHashMap;
import java.util.Map;

/** Cookie helper backed by the host native bridge. */
public final class Cookies {

    private Cookies() {}

    /** Options used when writing cookie values through the host. */
    public record Options(int maxAgeSeconds, String path, boolean secure, String sameSite) {

        /** Returns conservative browser-compatible cookie defaults. */
        public static Options defaults() {
            // A max age of -1 means no maxAgeSeconds key is sent. Path is "/" and SameSite is
            // "Lax".
            return new Options(-1, "/", false, "Lax");
        }
    }

    /** Reads a cookie value through the host. */
    public static NativePromise<String> get(String name) {
        return NativeBridge.call("cookies.get", payload("name", name), String.class);
    }

    /** Checks whether the host reports the named cookie. */
    public static NativePromise<Boolean> has(String name) {
        return NativeBridge.call("cookies.has", payload("name", name), Boolean.class);
    }

    /** Sets a cookie through the host with default options. */
    public static NativePromise<Void> set(String name, String value) {
        return set(name, value, Options.defaults());
    }

    /** Sets a cookie through the host with caller-provided attributes. */
    public static NativePromise<Void> set(String name, String value, Options options) {
        Options resolved = options == null ? Options.defaults() : options;
        Map<String, Object> payload = new LinkedHashMap<>();
        // Throws on a blank name before the other fields are added.
        payload.put("name", requiredName(name));
        payload.put("value", value == null ? "" : value);
        // A null or blank path falls back to "/".
        payload.put("path", resolved.path() == null || resolved.path().isBlank() ? "/" : resolved.path());
        // A negative max age omits the key; 0 is sent as is.
        if (resolved.maxAgeSeconds() >= 0) {
            payload.put("maxAgeSeconds", resolved.maxAgeSeconds());
        }
        payload.put("secure", resolved.secure());
        // A null or blank sameSite omits the key.
        if (resolved.sameSite() != null && !resolved.sameSite().isBlank()) {
            payload.put("sameSite", resolved.sameSite());
        }
        return NativeBridge.call("cookies.set", NativeRequest.payload(payload), Void.class);
    }

    /** Removes a cookie through the host. */
    public static NativePromise<Void> remove(String name) {
        return NativeBridge.call("cookies.remove", payload("name", name), Void.class);
    }

    /** Fetches host-readable cookies as a map. */
    public static NativePromise<Map> all() {
        return NativeBridge.call("cookies.all", Map.class);
    }

    /**
     * Builds a single-key payload. Used by get, has and remove, so all three apply the cookie-name
     * check.
     */
    private static NativeRequest payload(String key, String value) {
        return NativeRequest.payload(Map.of(key, requiredName(value)));
    }

    private static String requiredName(String value) {
        if (value == null || value.isBlank()) {
            throw new IllegalArgumentException("Cookie name is required");
        }
        return value;
    }
}
