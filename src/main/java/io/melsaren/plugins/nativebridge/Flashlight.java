package io.melsaren.plugins.nativebridge;

import java.util.Map;

/** Flashlight helper backed by the host native bridge. */
public final class Flashlight {

    private Flashlight() {}

    /** Asks the host whether a flashlight/torch is available. */
    public static NativePromise<Boolean> available() {
        return NativeBridge.call("flashlight.available", Boolean.class);
    }

    /** Toggles the host flashlight/torch. */
    public static NativePromise<Boolean> toggle(boolean on) {
        // Sends the wanted state, not a flip. The Boolean result is whatever the host reports.
        return NativeBridge.call("flashlight.toggle", NativeRequest.payload(Map.of("on", on)), Boolean.class);
    }
}
