package io.melsaren.plugins.nativebridge;

/** Host device identifier helper. */
public final class DeviceId {

    private DeviceId() {}

    /** Returns a host-provided device identifier when available. */
    public static NativePromise<String> get() {
        // No payload; the host returns the identifier as a string.
        return NativeBridge.call("device-id.get", String.class);
    }
}
