package io.melsaren.plugins.nativebridge;

import java.util.LinkedHashMap;
import java.util.Map;

/** Application lifecycle and shell integration helper for native browser hosts. */
public final class App {

    private App() {}

    /** Requests application exit through the host when available. */
    public static NativePromise<Void> exit() {
        return NativeBridge.call("app.exit", Void.class);
    }

    /** Asks the host to confirm application exit with the supplied locale code. */
    public static NativePromise<Void> confirmExit(String locale) {
        // A null locale becomes "", because Map.of rejects null values.
        return NativeBridge.call("app.confirmExit",
                NativeRequest.payload(Map.of("locale", locale == null ? "" : locale)), Void.class);
    }

    /** Moves the app to background on platforms that expose lifecycle commands. */
    public static NativePromise<Void> moveToBackground() {
        return NativeBridge.call("app.moveToBackground", Void.class);
    }

    /** Opens an external URL in the host shell. */
    public static NativePromise<Void> openUrl(String url) {
        // Blank URLs throw here instead of reaching the host.
        return NativeBridge.call("app.openUrl", NativeRequest.payload(Map.of("url", requireValue(url, "url"))), Void.class);
    }

    /** Opens a host map using a location query. */
    public static NativePromise<Void> openMap(String query) {
        return NativeBridge.call("app.openMap", NativeRequest.payload(Map.of("query", requireValue(query, "query"))), Void.class);
    }

    /** Opens host settings, optionally using a native action identifier. */
    public static NativePromise<Void> openSettings(String action) {
        Map<String, Object> payload = new LinkedHashMap<>();
        // A null action is sent as "", meaning no action was given.
        payload.put("action", action == null ? "" : action);
        return NativeBridge.call("app.openSettings", NativeRequest.payload(payload), Void.class);
    }

    /**
     * Shared by openUrl and openMap. The message names the field, e.g. "App url is required". The
     * value is returned untrimmed.
     */
    private static String requireValue(String value, String field) {
        if (value == null || value.isBlank()) {
            throw new IllegalArgumentException("App " + field + " is required");
        }
        return value;
    }
}
