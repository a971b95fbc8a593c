package io.melsaren.plugins.nativebridge;

import java.util.LinkedHashMap;
import java.util.Map;

/** Advanced HTTP helper for request payloads and request-wide header overrides. */
public final class AdvancedHttp {

    private AdvancedHttp() {}

    /** Sends an HTTP request through the host native bridge. */
    public static NativePromise<HttpResponse> request(HttpRequest request) {
        // Fails here rather than sending a command without a request.
        if (request == null) {
            throw new IllegalArgumentException("HTTP request is required");
        }
        return NativeBridge.call("advanced-http.request", request.toNativeRequest(), HttpResponse.class);
    }

    /** Sets a request-wide header through the host native bridge. */
    public static NativePromise<Void> setHeader(String name, String value) {
        if (name == null || name.isBlank()) {
            throw new IllegalArgumentException("HTTP header name is required");
        }
        Map<String, Object> payload = new LinkedHashMap<>();
        // The name is trimmed; the value is sent as given.
        payload.put("name", name.trim());
        // A null value omits the "value" key. This is how clearHeader asks the host to drop the
        // header.
        if (value != null) {
            payload.put("value", value);
        }
        return NativeBridge.call("advanced-http.setHeader", NativeRequest.payload(payload), Void.class);
    }

    /** Clears a request-wide header through the host native bridge. */
    public static NativePromise<Void> clearHeader(String name) {
        // The same blank-name check applies.
        return setHeader(name, null);
    }
}
